/*
 * Renders a label-view shelf as a column that shows either a reduced row of two front bottles or
 * the full expanded content, plus a button that toggles between them. The composable keeps one
 * remembered expansion flag, and the reduced row, the expanded content, the toggle action and the
 * toggle sign all read it. Combined shelves skip the reduced row and the button and always show
 * the expanded content. The top-level drawable functions map a position and its bottle to a
 * drawable resource, one per display mode. The sample shelf data and the previews use them.
 */
package com.dalbeto.app.android.ui.cellar.placing.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.components.Button
import com.dalbeto.app.android.ui.composeTheme.DalbetoTheme
import com.dalbeto.app.android.ui.composeTheme.normalPadding
import com.dalbeto.app.android.utils.getDesignDrawable
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.PositionAndBottle
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.ShelfAndBottles
import com.dalbeto.app.common.domain.models.ShelfType
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.models.UserWineInfo
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * Sample user wine info shared by every sample bottle below; its positional arguments are passed
 * as they stand.
 */
private val basicUserInfo = UserWineInfo("userWineInfoId", "userId", "", false, null, null, 0, null)

/**
 * Single sample bottle reused by every sample position, so all sample positions refer to the same
 * bottle and wine id.
 */
private val basicBottle = Bottle(
    id = "bottleId",
    cellarId = "cellarId",
    wineId = "wineId",
    addedAt = "2024-06-11T17:00:00.000Z",
)

/**
 * Sample bottle-and-wine pair whose wine carries only an id, so any drawable lookup on its robe
 * has nothing to read; previews copy it with a robe when they need a coloured bottle.
 */
private val basicUserBottleAndWine = UserBottleAndWine(
    bottle = basicBottle,
    wine = Wine(id = "wineId"),
    userWineInfo = basicUserInfo,
    null,
    null,
    null,
    null
)

/**
 * Public two-position label-view sample shelf, with both positions on the front depth (z = 0)
 * holding the same sample bottle; previews copy it and replace its shelf type or positions.
 */
val basicShelfAndBottles = ShelfAndBottles(
    shelf = Shelf(
        "shelfId",
        "Label View",
        null,
        null,
        "2024-06-11T17:00:00.000Z",
        "2024-06-11T17:00:00.000Z",
        false,
        0,
        null,
        null,
        0,
        0,
        0,
        ShelfType.LABEL_VIEW,
        0,
        2,
        2
    ),
    positionsAndBottles = mutableListOf(
        PositionAndBottle(Position("0-0-0", "shelfId", false, 0, 0, 0), basicUserBottleAndWine),
        PositionAndBottle(Position("1-0-0", "shelfId", true, 1, 0, 0), basicUserBottleAndWine)
    )
)


/**
 * Display mode of the shelf; in this composable it only decides how the expansion button's enabled
 * state is computed, and it is passed on unchanged to the expanded content.
 */
enum class BottlesInLabelviewShelfMode {
    /**
     * Used to only display the content of the shelf. The content won't be modified.
     */
    PRESENTATION,

    /**
     * Used to only display the content of the shelf. The content won't be modified.
     * Only a given wine is highlighted, the other bottles are displayed with a neutral design.
     */
    PRESENTATION_LIMITED,

    /**
     * Used to place some bottles, so we can select some free spaces to place the bottle, or to move bottles from a position to another.
     */
    PLACING,

    /**
     * Used to display the shelf content for the user to select the bottle he drank.
     */
    BOTTLE_DRUNK
}

/**
 * Display the basic representation of a label view shelf.
 * In the reduced state, only the first bottle of each of the two front columns is displayed.
 * In the expanded state, all the bottles of the shelf are displayed.
 * Combined shelves are always displayed expanded.
 *
 * Selections are made by the [onClick] from the [PositionAndBottle] selected
 * Proposal come from [proposals] variables that maps the PositionId to the bottle title.
 * Selection come from [selectedPositions] that contains position Ids selected.
 *
 * @param data Data for the shelf to display
 * @param selectedPositions Position ids selected by the user
 * @param proposals PositionId with its bottle title
 * @param wineIdHighlighted Wine id highlighted
 * @param mode State of the component
 * @param onClick On click on the bottle at a given position
 */
@Composable
fun BottlesInLabelviewShelf(
    data: ShelfAndBottles,
    selectedPositions: List<String> = mutableStateListOf(),
    proposals: HashMap<String, String> = hashMapOf(),
    wineIdHighlighted: String = "",
    mode: BottlesInLabelviewShelfMode = BottlesInLabelviewShelfMode.PRESENTATION,
    onClick: ((PositionAndBottle) -> Unit)? = null
) {
    // One bottle height shared by the reduced row and the expanded content so both views draw
    // bottles at the same size.
    val heightBottle = 35.dp

    // Not keyed on data, so the shelf starts collapsed and keeps its expanded state across
    // recompositions at the same call site even if data changes.
    val isExpanded = remember { mutableStateOf(false) }
    // Combined shelves take their starting position from the front-zone field, other shelves from
    // the x field; only the expanded content uses it.
    val firstPosition = if (data.shelf.shelfType == ShelfType.COMBINED) data.shelf.firstPositionFrontZone else data.shelf.firstPositionX
    // For column x = 0 on the front depth, picks the occupied position with the lowest y, or null
    // when that column has no bottle; in the base preview this is "0-2-0" (y = 2, rosé).
    val reducedViewLeftBottle = data.positionsAndBottles
        .filter { it.position.x == 0 && it.position.z == 0 && it.bottle != null }
        .minByOrNull { it.position.y }
    // Same rule for column x = 1; in the base preview, "1-1-0" (y = 1) and "1-0-0" (y = 0) hold
    // bottles and the empty duplicate "1-0-0" is filtered out, so the white bottle at y = 0 wins.
    val reducedViewRightBottle = data.positionsAndBottles
        .filter { it.position.x == 1 && it.position.z == 0 && it.bottle != null }
        .minByOrNull { it.position.y }

    DalbetoTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(normalPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The reduced row and the expanded content use opposite conditions, so exactly one is
            // visible at a time, and a combined shelf never shows the reduced row.
            AnimatedVisibility(visible = !isExpanded.value && data.shelf.shelfType != ShelfType.COMBINED) {
                with(
                    ReducedBottlesRow(
                        reducedViewLeftBottle = reducedViewLeftBottle,
                        heightBottle = heightBottle,
                        reducedViewRightBottle = reducedViewRightBottle,
                    )
                ) { Content() }
            }

            // Invoked with the AnimatedVisibility receiver so the expanded content can run inside
            // that animated scope.
            AnimatedVisibility(visible = isExpanded.value || data.shelf.shelfType == ShelfType.COMBINED) {
                BottlesInLabelviewShelfAnimatedContent(
                    data = data,
                    firstPosition = firstPosition,
                    heightBottle = heightBottle,
                    mode = mode,
                    wineIdHighlighted = wineIdHighlighted,
                    selectedPositions = selectedPositions,
                    proposals = proposals,
                    onClick = onClick
                )(this)
            }

            // The expansion button exists only for non-combined shelves, because combined shelves
            // are already forced open.
            if (data.shelf.shelfType != ShelfType.COMBINED) {
                // Disabled while a proposal or the highlighted wine is in this shelf
                val expansionButtonEnabled = when (mode) {
                    // Plain presentation never blocks expanding or collapsing.
                    BottlesInLabelviewShelfMode.PRESENTATION -> true
                    // Disabled as soon as any proposal key equals a position id of this shelf; a
                    // proposal for another shelf's position leaves it enabled.
                    BottlesInLabelviewShelfMode.PLACING -> {
                        val allExistingPositions = data.positionsAndBottles.map { it.position.id }
                        proposals.keys.none { allExistingPositions.contains(it) }
                    }

                    // Disabled when any occupied position holds a wine whose id equals
                    // wineIdHighlighted; empty positions never disable it.
                    BottlesInLabelviewShelfMode.PRESENTATION_LIMITED,
                    BottlesInLabelviewShelfMode.BOTTLE_DRUNK -> {
                        data.positionsAndBottles
                            .all { it.bottle == null || it.bottle?.wine?.id != wineIdHighlighted }
                    }
                }
                // The toggle action and the sign below both receive the same state holder, so a
                // click flips the flag that drives both AnimatedVisibility blocks and the sign.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = normalPadding)
                        .padding(top = normalPadding)
                        .testTag("expansionButton"),
                    enabled = expansionButtonEnabled,
                    onClick = BottlesInLabelviewShelfToggleExpanded(isExpanded)
                ) {
                    BottlesInLabelviewShelfToggleSign(isExpanded)()
                }
            }
        }
    }
}

/**
 * Presentation drawable: passes position.disabled as the condition to takeFirstIf, with the
 * unknown drawable as the first choice and, as the other, the bottle's robe design or the empty
 * drawable when the bottle, its robe or the design lookup yields null. Both choices are evaluated
 * before the call because they are ordinary arguments.
 */
fun getPresentationBottleDrawable(bottle: UserBottleAndWine?, position: Position): Int = takeFirstIf(position.disabled,
    R.drawable.ic_bottle_design_labelview_unknown,
    bottle?.wine?.robe?.getDesignDrawable(true) ?: R.drawable.ic_bottle_design_labelview_empty)

/**
 * Limited-presentation drawable: only bottles of the highlighted wine keep their colour, and every
 * other bottle shares the neutral "other" drawable.
 */
fun getPresentationLimitedBottleDrawable(
    wineIdHighlighted: String,
    bottle: UserBottleAndWine?,
    position: Position
): Int = if (position.disabled) {
    // A disabled position is checked first, so it shows as unknown even if it holds the
    // highlighted wine.
    R.drawable.ic_bottle_design_labelview_unknown
} else {
    if (bottle == null) {
        R.drawable.ic_bottle_design_labelview_empty
    } else {
        if (bottle.wine.id == wineIdHighlighted) {
            // A highlighted wine with no robe, or a robe without a design drawable, falls back to
            // the same neutral drawable as other wines.
            bottle.wine.robe?.getDesignDrawable(true) ?: R.drawable.ic_bottle_design_labelview_other
        } else {
            R.drawable.ic_bottle_design_labelview_other
        }
    }
}

/**
 * Placing drawable: an occupied position always shows as unknown whatever its selection or
 * proposal state. An empty one is tested in priority order: selected, then proposed, then
 * disabled, then available. For example, an empty "1-1-0" in selectedPositions shows as selected
 * even if it is also a proposal key.
 */
fun getPlacingBottleDrawable(
    bottle: UserBottleAndWine?,
    position: Position,
    selectedPositions: List<String>,
    proposals: HashMap<String, String>,
): Int = if (bottle == null) {
    takeFirstIf(selectedPositions.contains(position.id),
        R.drawable.ic_bottle_design_labelview_selected,
        takeFirstIf(proposals.containsKey(position.id),
            R.drawable.ic_bottle_design_labelview_proposal,
            takeFirstIf(position.disabled,
                R.drawable.ic_bottle_design_labelview_unknown,
                R.drawable.ic_bottle_design_labelview_available
            )
        )
    )
} else {
    R.drawable.ic_bottle_design_labelview_unknown
}

/**
 * Drinking drawable: selected only when clickableWineId is non-null and equals the bottle's wine
 * id; a null id, an empty position or any other wine gives the unknown drawable.
 */
fun getDrinkingBottleDrawable(clickableWineId: String?, positionAndBottle: PositionAndBottle): Int =
    takeFirstIf(
        clickableWineId?.let { it == positionAndBottle.bottle?.wine?.id } == true,
        R.drawable.ic_bottle_design_labelview_selected,
        R.drawable.ic_bottle_design_labelview_unknown
    )

/**
 * Collapsed label-view preview in the default presentation mode; its position list contains
 * "1-0-0" twice, once occupied and once empty, so the reduced-row filters must drop the empty one.
 */
@Preview
@Composable
fun PlacingBottlesInLabelviewBasePreview() {
    BottlesInLabelviewShelf(
        data = basicShelfAndBottles.copy(
            positionsAndBottles = mutableListOf(
                PositionAndBottle(
                    Position("1-1-0",
                        "shelfId",
                        false,
                        1,
                        1,
                        0),
                    basicUserBottleAndWine.copy(wine = Wine(id = "wineId", robe = WineRobe.WINE_RED))
                ),
                PositionAndBottle(
                    Position("1-0-0",
                        "shelfId",
                        false,
                        1,
                        0,
                        0),
                    basicUserBottleAndWine.copy(wine = Wine(id = "wineId", robe = WineRobe.WINE_WHITE))
                ),
                PositionAndBottle(
                    Position("1-0-0",
                        "shelfId",
                        false,
                        1,
                        0,
                        0),
                    null
                ),
                PositionAndBottle(
                    Position("0-2-0",
                        "shelfId",
                        false,
                        0,
                        2,
                        0),
                    basicUserBottleAndWine.copy(wine = Wine(id = "wineId", robe = WineRobe.WINE_ROSE))
                ),
            )
        ),
        selectedPositions = mutableListOf(),
        proposals = hashMapOf()
    )
}

/**
 * Combined shelf, so the expanded content shows immediately with no expansion button; mode stays
 * at its presentation default, with "1-1-0" selected and "0-2-0" proposed.
 */
@Preview
@Composable
fun PlacingBottlesInLabelviewExpandedPreview() {
    BottlesInLabelviewShelf(
        data = basicShelfAndBottles.copy(
            shelf = basicShelfAndBottles.shelf.copy(shelfType = ShelfType.COMBINED),
            positionsAndBottles = (basicShelfAndBottles.positionsAndBottles + listOf(
                PositionAndBottle(Position("1-1-0", "shelfId", false, 1, 1, 0), null),
                PositionAndBottle(Position("0-2-0", "shelfId", false, 0, 2, 0), null),
                PositionAndBottle(Position("1-2-0", "shelfId", false, 1, 2, 0), null),
                PositionAndBottle(Position("0-0-1", "shelfId", false, 0, 0, 1), null),
                PositionAndBottle(Position("1-0-1", "shelfId", false, 1, 0, 1), null),
                PositionAndBottle(Position("1-0-1", "shelfId", false, 1, 0, 1), null),
                PositionAndBottle(Position("0-2-1", "shelfId", false, 0, 2, 1), null),
            )).toMutableList()
        ),
        selectedPositions = arrayListOf("1-1-0"),
        proposals = hashMapOf("0-2-0" to "Proposal 2")
    )
}

/**
 * Same combined layout as the previous preview, with bottles of several robes placed on both
 * depths.
 */
@Preview
@Composable
fun PresentationBottlesInLabelviewExpandedPreview() {
    BottlesInLabelviewShelf(
        data = basicShelfAndBottles.copy(
            shelf = basicShelfAndBottles.shelf.copy(shelfType = ShelfType.COMBINED),
            positionsAndBottles = (basicShelfAndBottles.positionsAndBottles + listOf(
                PositionAndBottle(Position("1-1-0", "shelfId", false, 1, 1, 0),
                    basicUserBottleAndWine.copy(wine = Wine(id = "wineId", robe = WineRobe.WINE_RED))
                ),
                PositionAndBottle(Position("0-2-0", "shelfId", false, 0, 2, 0),
                    basicUserBottleAndWine.copy(wine = Wine(id = "wineId", robe = WineRobe.WINE_WHITE))
                ),
                PositionAndBottle(Position("1-2-0", "shelfId", false, 1, 2, 0), null),
                PositionAndBottle(Position("0-0-1", "shelfId", false, 0, 0, 1),
                    basicUserBottleAndWine.copy(wine = Wine(id = "wineId", robe = WineRobe.WINE_RED))
                ),
                PositionAndBottle(Position("1-0-1", "shelfId", false, 1, 0, 1), null),
                PositionAndBottle(Position("1-0-1", "shelfId", false, 1, 0, 1),
                    basicUserBottleAndWine.copy(wine = Wine(id = "wineId", robe = WineRobe.WINE_RED_SPARKLING))
                ),
                PositionAndBottle(Position("0-2-1", "shelfId", false, 0, 2, 1),
                    basicUserBottleAndWine.copy(wine = Wine(id = "wineId", robe = WineRobe.WINE_WHITE))
                ),
            )).toMutableList()
        ),
        selectedPositions = arrayListOf("1-1-0"),
        proposals = hashMapOf("0-2-0" to "Proposal 2")
    )
}
