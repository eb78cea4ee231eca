/*
 * A graphics layer block that mirrors content horizontally by negating its X scale.
 */
package com.dalbeto.app.android.ui.cellar.placing.components

import androidx.compose.ui.graphics.GraphicsLayerScope

val FlipHorizontal: GraphicsLayerScope.() -> Unit = {
    scaleX = -1f
}
