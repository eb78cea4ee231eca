/*
 * Serializable holder pairing an outdated flag with the latest terms string.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class DalbetoTermsOfUseOutdatedState(
    val isOutdated: Boolean,
    val latest: String
)
