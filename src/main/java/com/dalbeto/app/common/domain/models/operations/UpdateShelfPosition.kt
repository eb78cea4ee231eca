/*
 * Serializable payload holding one flag that can be true, false or null.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
class UpdateShelfPosition(
    val disabled: Boolean?
)
