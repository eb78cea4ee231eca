/*
 * Serializable data class pairing a shelf position with a bottle action.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

/**
 * The serialization plugin requires MoveShelfBottleAction to be serializable too.
 */
@Serializable
data class MoveShelf(val position: Int, val bottleAction: MoveShelfBottleAction)
