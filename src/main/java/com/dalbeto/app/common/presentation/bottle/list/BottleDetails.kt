/*
 * A bottle plus its shelf and position, both null when the bottle has no assigned position.
 */
package com.dalbeto.app.common.presentation.bottle.list

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.Shelf

data class BottleDetails(
    val bottle: Bottle,
    val shelf: Shelf? = null,
    val position: Position? = null
)
