/*
 * Serializable pairing that carries a Shelf together with a Position.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class PositionAndShelf(val shelf: Shelf, val position: Position)
