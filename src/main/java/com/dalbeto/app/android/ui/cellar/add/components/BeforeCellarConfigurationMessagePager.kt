/*
 * Shows a step-by-step introduction before a cellar is configured. A list of pages, filtered to
 * suit the given cellar, drives a horizontal pager, a header with a title and a cancel link, a row
 * of page dots and a Next/Start button. The pager's state indexes into that filtered list, so step
 * numbers, dots and the last-page check count only the pages actually shown. The button scrolls
 * forward one page at a time until the last page, then calls onEndOfIndications.
 * BeforeCellarConfigurationMessagePagerContent draws the picture for each regular page.
 */
package com.dalbeto.app.android.ui.cellar.add.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.components.Button
import com.dalbeto.app.android.ui.composeTheme.largePadding
import com.dalbeto.app.android.ui.composeTheme.normalPadding
import com.dalbeto.app.android.ui.composeTheme.smallPadding
import com.dalbeto.app.common.domain.models.Cellar

import kotlinx.coroutines.launch

@Composable
internal fun BeforeCellarConfigurationMessagePager(
	cellar: Cellar?,
	onCancelClick: () -> Unit,
	onEndOfIndications: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
	// Keeps every entry in declared order except two conditional ones. QR_CODE stays when there is
	// no cellar or it is an e-cellar. TUYA_FLASHING_WIFI stays only when isTuyaConnected is
	// exactly true. For example, with cellar null, QR_CODE is kept and the Tuya page is dropped,
	// because null == true is false.
	val pagers = BeforeCellarConfigurationMessagePage.entries.filter { page ->
        when (page) {
            BeforeCellarConfigurationMessagePage.QR_CODE -> cellar == null || cellar.isECellar
            BeforeCellarConfigurationMessagePage.TUYA_FLASHING_WIFI -> cellar?.isTuyaConnected == true
            else -> true
        }
    }
	// The page count is read through the lambda from the filtered list, so the pager and the dots
	// agree with what is rendered.
	val pagerState = rememberPagerState(pageCount = { pagers.size })
	Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
	) {
		// The header turns transparent only while the current page is READY_TO_BEGIN and is gray
		// on every other page. It recomposes as currentPage changes during a swipe.
		Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (pagers[pagerState.currentPage] == BeforeCellarConfigurationMessagePage.READY_TO_BEGIN) {
                        Color.Transparent
                    } else {
                        colorResource(id = R.color.gray)
                    }
                )
                .padding(horizontal = largePadding)
                .padding(top = largePadding)
        ) {
			Text(
                text = stringResource(id = R.string.before_cellar_configuration_title),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = colorResource(id = R.color.gold),
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier
                    .align(Alignment.Center)
            )
			// Both texts share one Box, so the cancel link sits at the end edge and the title
			// stays centred across the full width rather than in the space left beside the link.
			Text(
                text = stringResource(id = R.string.common_cancel),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colorResource(id = R.color.gold),
                ),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { onCancelClick() }
            )
		}
		// weight(1f) gives the pager all the height left between the header and the footer column.
		HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f)
        ) { index ->
            val page = pagers[index]
            // The closing page has its own fixed layout: a checkmark and a large title. It has no
            // step number and none of the page's image or text resources.
            if (page == BeforeCellarConfigurationMessagePage.READY_TO_BEGIN) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_checkmark),
                        contentDescription = stringResource(id = R.string.before_cellar_configuration_ready_to_begin_title),
                        modifier = Modifier.size(100.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Column(
                        modifier = Modifier
                            .padding(vertical = 40.dp),
                        verticalArrangement = Arrangement.spacedBy(smallPadding),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.before_cellar_configuration_ready_to_begin_title),
                            style = MaterialTheme.typography.titleLarge.copy(
                                color = colorResource(R.color.gold),
                                fontSize = 40.sp
                            )
                        )
                        Text(
                            text = stringResource(id = R.string.before_cellar_configuration_ready_to_begin_description),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            } else {
                val title = stringResource(page.titleRes)
                // Only the Wi-Fi type description takes an argument: the cellar's reference name,
                // or the literal "ECellar" when the cellar or its name is null.
                val description = if (page == BeforeCellarConfigurationMessagePage.WIFI_TYPE) {
                    val reference = cellar?.cellarReferenceName ?: "ECellar"
                    stringResource(R.string.before_cellar_configuration_wifi_type_description, reference)
                } else {
                    stringResource(page.descriptionRes)
                }

                // The step number is the position in the filtered list plus one. If QR_CODE is
                // dropped, every later page is numbered one lower than it would be otherwise.
                BeforeCellarConfigurationMessagePageLayout(
                    stepNumber = index + 1,
                    title = title,
                    description = description,
                    imageContent = {
                        BeforeCellarConfigurationMessagePagerContent(page = page)
                    }
                )
            }
        }
		Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(largePadding),
            verticalArrangement = Arrangement.spacedBy(normalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
			Row(
                horizontalArrangement = Arrangement.spacedBy(smallPadding),
                verticalAlignment = Alignment.Top
            ) {
				// Draws one 8 dp dot per page. The current page's dot is white and the others are
				// the primary colour at half opacity.
				repeat(pagerState.pageCount) {
					Box(
						modifier = Modifier
							.clip(CircleShape)
							.background(
								if (pagerState.currentPage == it) {
									Color.White
								} else {
									MaterialTheme.colorScheme.primary.copy(alpha = .5f)
								}
							)
							.size(8.dp)
					)
				}
			}
			// On every page before the last, the button reads Next and is outlined. On the last
			// page it reads Start and is filled. With 4 pages, currentPage 2 gives 2 < 3, so Next.
			// currentPage 3 fails the check, so Start is shown, and a click calls
			// onEndOfIndications.
			Button(
                text = stringResource(
                    id = if (pagerState.currentPage < pagerState.pageCount - 1) {
                        R.string.common_next
                    } else {
                        R.string.common_start
                    }
                ),
                onClick = {
                    if (pagerState.currentPage < pagerState.pageCount - 1) {
                        // animateScrollToPage suspends, so it runs in the composition-bound scope.
                        // That scope is cancelled if this composable leaves the screen
                        // mid-animation.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    } else {
                        onEndOfIndications()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                isOutlined = pagerState.currentPage < pagerState.pageCount - 1
            )
		}
	}
}

/**
 * The page's picture in the top half: placed by the page's alignment and as tall as its height
 * ratio of that half.
 */
@Composable
internal fun BeforeCellarConfigurationMessagePagerContent(page: BeforeCellarConfigurationMessagePage) {
    // The Box fills whatever slot the page layout gives the image. The image's height fraction and
    // alignment are therefore measured against that slot, not the whole screen.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = page.topContentAlignment
    ) {
        // The image reuses the page title as its content description, so accessibility services
        // announce the same text as the visible heading.
        Image(
            painter = painterResource(id = page.topContentDrawableRes),
            contentDescription = stringResource(id = page.titleRes),
            modifier = Modifier.fillMaxHeight(page.topContentHeightRatio)
        )
    }
}
