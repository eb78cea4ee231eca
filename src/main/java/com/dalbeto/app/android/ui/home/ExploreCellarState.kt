/*
 * Holds the state of exploring a cellar as one mutable, serializable record: the cellar and
 * position, its connected type, the selected shelf, a bottle being moved and all user bottles.
 */
package com.dalbeto.app.android.ui.home

import com.dalbeto.app.common.domain.models.ConnectedCellarType
import com.dalbeto.app.common.domain.models.PositionAndBottleIds
import com.dalbeto.app.common.domain.models.ShelfAndBottles
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.serialization.ConnectedCellarTypeEnumSerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills in any missing field.
 */
@Serializable
data class ExploreCellarState(
    var cellarId: String = "",
    var position: Int = 0,
    @Serializable(with = ConnectedCellarTypeEnumSerializer::class)
    var connectedCellarType: ConnectedCellarType? = null,
    var selectedShelfData: ShelfAndBottles? = null,
    var movingBottle: PositionAndBottleIds? = null,
    var allUserBottles: List<UserBottleAndWine> = emptyList()
)
