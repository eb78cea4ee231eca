/*
 * Draws one shelf's bottles as a staggered two-column grid for each depth level, choosing each
 * bottle's image and tap behaviour from the display mode. The constructor captures the shelf data
 * and display settings, and invoking the instance inside an animated-visibility block builds the
 * layout. Positions are grouped by z into rows, split by x into a left and right column, and
 * stacked by y from highest to lowest. Each filled slot is turned into a drawable by the helper
 * for the current mode, and is wired to onClick only when that mode allows touching it.
 */
package com.dalbeto.app.android.ui.cellar.placing.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dalbeto.app.android.ui.composeTheme.normalPadding
import com.dalbeto.app.android.ui.composeTheme.smallPadding
import com.dalbeto.app.common.domain.models.PositionAndBottle
import com.dalbeto.app.common.domain.models.ShelfAndBottles

// Animated content (visible)
internal class BottlesInLabelviewShelfAnimatedContent(
    private val data: ShelfAndBottles,
    private val firstPosition: Int,
    private val heightBottle: Dp,
    private val mode: BottlesInLabelviewShelfMode,
    private val wineIdHighlighted: String,
    private val selectedPositions: List<String>,
    private val proposals: HashMap<String, String>,
    private val onClick: ((PositionAndBottle) -> Unit)?,
) {
    /**
     * Declared as an operator so callers can write content(scope) on an instance.
     */
    @Composable
    operator fun invoke(visibleScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.fillMaxWidth().testTag("expandList"),
            verticalArrangement = Arrangement.spacedBy(normalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Levels in descending order so the lowest level appears at the bottom
            val sitemsByZ = data.positionsAndBottles.groupBy { it.position.z }.toSortedMap(compareByDescending { it })
            // Each z level becomes one Row, so the sorted map's descending order puts the highest
            // z first on screen.
            sitemsByZ.forEach { (level, items) ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    (0..1).forEach { col ->
                        val xOffset = if (col == 0) smallPadding else -smallPadding
                        // The two columns share the row width equally and are nudged by
                        // smallPadding toward each other. A column is pushed down by half a slot
                        // when (level + col) and firstPosition have the same parity. For example,
                        // with firstPosition 0, level 2 pads the left column and level 1 pads the
                        // right one, so the bottles interleave from row to row.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .offset(x = xOffset)
                                .padding(
                                    top = if ((level!! + col) % 2 == firstPosition % 2) {
                                        (smallPadding + heightBottle) / 2
                                    } else {
                                        0.dp
                                    },
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = if (col == 0) Alignment.End else Alignment.Start,
                        ) {
                            // Inverse height rows within column so height 0 is bottom
                            val maxHeight = items.maxOf { it.position.y }
                            (maxHeight downTo 0).forEach { h ->
                                Box(modifier = Modifier.height(smallPadding + heightBottle), contentAlignment = Alignment.TopStart) {
                                    // maxHeight comes from every item on the level, so both
                                    // columns get the same number of slots. A slot with no
                                    // matching position stays an empty Box of the same height,
                                    // which keeps the two columns aligned. Only positions whose x
                                    // is 0 or 1 are looked up here.
                                    val current = items.find { it.position.x == col && it.position.y == h }
                                    current?.let { bottle ->
                                        val drawable: Int = when (mode) {
                                            BottlesInLabelviewShelfMode.PRESENTATION -> getPresentationBottleDrawable(bottle.bottle, bottle.position)
                                            BottlesInLabelviewShelfMode.PRESENTATION_LIMITED -> getPresentationLimitedBottleDrawable(wineIdHighlighted, bottle.bottle, bottle.position)
                                            BottlesInLabelviewShelfMode.PLACING -> getPlacingBottleDrawable(bottle.bottle, bottle.position, selectedPositions, proposals)
                                            BottlesInLabelviewShelfMode.BOTTLE_DRUNK -> getDrinkingBottleDrawable(wineIdHighlighted, bottle)
                                        }
                                        val painter = painterResource(id = drawable)
                                        // Left-column bottles are flipped horizontally so that
                                        // both columns face the centre.
                                        val imageModifier = if (bottle.position.x == 0) {
                                            // Mirror the bottle drawn in the left column
                                            Modifier.graphicsLayer {
                                                scaleX = -1f
                                            }
                                        } else {
                                            Modifier
                                        }
                                        // Decides which slots react to taps. PRESENTATION never
                                        // does, PRESENTATION_LIMITED needs a bottle, and PLACING
                                        // needs an empty slot that is not disabled.
                                        val touchable = when (mode) {
                                            BottlesInLabelviewShelfMode.PRESENTATION -> false
                                            BottlesInLabelviewShelfMode.PRESENTATION_LIMITED -> bottle.bottle != null
                                            BottlesInLabelviewShelfMode.PLACING -> bottle.bottle == null && !bottle.position.disabled
                                            // An empty slot gives a null wine id, which never
                                            // equals the String wineIdHighlighted, so in this mode
                                            // only bottles of the highlighted wine can be tapped.
                                            BottlesInLabelviewShelfMode.BOTTLE_DRUNK -> wineIdHighlighted == bottle.bottle?.wine?.id
                                        }
                                        // onClick is a private val, so Kotlin can smart-cast it to
                                        // non-null inside the lambda. The callback receives the
                                        // whole PositionAndBottle, including an empty slot in
                                        // PLACING mode.
                                        val clickModifier = if (onClick != null && touchable) Modifier.clickable {
                                            onClick.invoke(bottle)
                                        } else {
                                            Modifier
                                        }
                                        // The image is centred in its taller slot, and disabled
                                        // positions are drawn at 40% opacity whatever the mode.
                                        Image(
                                            painter = painter,
                                            contentDescription = null,
                                            modifier = Modifier.height(heightBottle)
                                                .then(imageModifier)
                                                .then(clickModifier)
                                                .align(Alignment.Center),
                                            contentScale = ContentScale.Crop,
                                            alpha = if (bottle.position.disabled) 0.4f else 1f
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
