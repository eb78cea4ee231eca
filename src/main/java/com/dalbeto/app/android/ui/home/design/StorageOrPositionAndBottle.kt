/*
 * One entry pairing an optional position with an optional bottle; either side may be null.
 */
package com.dalbeto.app.android.ui.home.design

import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.UserBottleAndWine

data class StorageOrPositionAndBottle(
    val position: Position?,
    var bottle: UserBottleAndWine?,
)
