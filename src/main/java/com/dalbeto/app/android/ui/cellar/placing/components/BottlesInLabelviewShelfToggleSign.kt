/*
 * Composable callable that draws a large "-" while the shared expansion state is true and "+"
 * otherwise, so it redraws whenever the toggle flips that state.
 */
package com.dalbeto.app.android.ui.cellar.placing.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class BottlesInLabelviewShelfToggleSign(
    private val isExpanded : MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Text(
            text = if (isExpanded.value) "-" else "+",
            style = MaterialTheme.typography.headlineLarge
        )
    }
}
