/*
 * Callable that flips a shared Compose boolean state each time it runs, toggling expansion.
 */
package com.dalbeto.app.android.ui.cellar.placing.components

import androidx.compose.runtime.MutableState

class BottlesInLabelviewShelfToggleExpanded (
    private val isExpanded : MutableState<Boolean>
): Function0<Unit> {
    override fun invoke() {
        isExpanded.value = !isExpanded.value
    }
}
