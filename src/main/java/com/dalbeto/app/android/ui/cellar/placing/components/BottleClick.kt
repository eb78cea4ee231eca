/*
 * Binds one PositionAndBottle to a click handler, giving a no-argument callback that passes that
 * bottle to the handler.
 */
package com.dalbeto.app.android.ui.cellar.placing.components

import com.dalbeto.app.common.domain.models.PositionAndBottle

class BottleClick(private val onClick: (PositionAndBottle) -> Unit, private val bottle: PositionAndBottle) : () -> Unit  {
    override fun invoke() {
         onClick(bottle)
    }
}
