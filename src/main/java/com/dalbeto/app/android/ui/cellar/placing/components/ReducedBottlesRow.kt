/*
 * Draws a centred row of two bottle images, one on the left and one on the right, for a reduced
 * cellar view. Each side shows the drawable that getPresentationBottleDrawable picks from its
 * bottle and position. When that side is null, it shows the empty-bottle drawable instead. The
 * left image is mirrored horizontally, and both images share one height and are cropped to fit.
 */
package com.dalbeto.app.android.ui.cellar.placing.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.composeTheme.smallPadding
import com.dalbeto.app.common.domain.models.PositionAndBottle

/**
 * Either side may be null, and a null side shows the empty-bottle image; heightBottle sets the
 * height of both images.
 */
class ReducedBottlesRow (private val reducedViewLeftBottle: PositionAndBottle?,
                         private val heightBottle: Dp,
                         private val reducedViewRightBottle: PositionAndBottle?) {
    /**
     * This is declared as an extension on AnimatedVisibilityScope, so it can only be called inside
     * that scope, such as the content of an AnimatedVisibility.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth().testTag("reduceList"),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            //landscape bottle images
            Image(
                painter = painterResource(
                    if (reducedViewLeftBottle != null) getPresentationBottleDrawable(reducedViewLeftBottle.bottle,
                        reducedViewLeftBottle.position) else R.drawable.ic_bottle_design_labelview_empty
                ),
                contentDescription = "horizontal bottle",
                modifier = Modifier.height(heightBottle).graphicsLayer { scaleX = -1f },
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.width(smallPadding))

            // The right slot makes the same drawable choice but is not flipped.
            Image(
                painter = painterResource(
                    if (reducedViewRightBottle != null) getPresentationBottleDrawable(reducedViewRightBottle.bottle,
                        reducedViewRightBottle.position) else R.drawable.ic_bottle_design_labelview_empty
                ),
                contentDescription = "horizontal bottle",
                modifier = Modifier.height(heightBottle),
                contentScale = ContentScale.Crop
            )
        }
    }
}
