/*
 * Defines the pages of a walkthrough shown before a cellar is configured, and the composable that
 * draws one such page. Each enum entry pairs a title string, a description string and a top
 * drawable with layout hints for that drawable. The composable takes already resolved strings and
 * an image lambda instead of an enum entry, so the caller turns an entry's resources into text and
 * image content. Nothing in this file links the two. The layout splits the height in half: the
 * image area sits on top, and the numbered title and description sit below.
 */
package com.dalbeto.app.android.ui.cellar.add.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.composeTheme.smallPadding

/**
 * Only QR_CODE overrides topContentAlignment, with BottomEnd. No entry overrides
 * topContentHeightRatio, so every page carries 0.8.
 */
enum class BeforeCellarConfigurationMessagePage(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val topContentDrawableRes: Int,
    val topContentAlignment: Alignment = Alignment.Center,
    val topContentHeightRatio: Float = 0.8f
) {
    /**
     * Declaration order fixes each entry's ordinal and its position in values().
     */
    WIFI_TYPE(
        titleRes = R.string.before_cellar_configuration_wifi_type_title,
        descriptionRes = R.string.before_cellar_configuration_wifi_type_description,
        topContentDrawableRes = R.drawable.before_cellar_configuration_wifi_type
    ),
    QR_CODE(
        titleRes = R.string.before_cellar_configuration_qrcode_title,
        descriptionRes = R.string.before_cellar_configuration_qrcode_description,
        topContentDrawableRes = R.drawable.before_cellar_configuration_qrcode,
        topContentAlignment = Alignment.BottomEnd
    ),
    BLUETOOTH_WIFI(
        titleRes = R.string.before_cellar_configuration_bluetooth_wifi_title,
        descriptionRes = R.string.before_cellar_configuration_bluetooth_wifi_description,
        topContentDrawableRes = R.drawable.before_cellar_configuration_bluetooth_wifi
    ),
    TUYA_FLASHING_WIFI(
        titleRes = R.string.before_cellar_configuration_tuya_flashing_wifi_title,
        descriptionRes = R.string.before_cellar_configuration_tuya_flashing_wifi_description,
        topContentDrawableRes = R.drawable.before_cellar_configuration_tuya_flashing_wifi
    ),
    WIFI_LOCATION(
        titleRes = R.string.before_cellar_configuration_wifi_location_title,
        descriptionRes = R.string.before_cellar_configuration_wifi_location_description,
        topContentDrawableRes = R.drawable.before_cellar_configuration_wifi_location
    ),
    WIFI_CREDENTIALS(
        titleRes = R.string.before_cellar_configuration_wifi_credentials_title,
        descriptionRes = R.string.before_cellar_configuration_wifi_credentials_description,
        topContentDrawableRes = R.drawable.before_cellar_configuration_wifi_credentials
    ),
    READY_TO_BEGIN(
        titleRes = R.string.before_cellar_configuration_ready_to_begin_title,
        descriptionRes = R.string.before_cellar_configuration_ready_to_begin_description,
        topContentDrawableRes = R.drawable.before_cellar_configuration_ready_to_begin
    )
}

/**
 * One numbered page of the pager. Named apart from the enum above, whose name a call would
 * otherwise resolve to.
 */
@Composable
fun BeforeCellarConfigurationMessagePageLayout(
    stepNumber: Int,
    title: String,
    description: String,
    imageContent: @Composable () -> Unit
) {
    // The two inner columns both have weight 1f and the outer column has no unweighted child, so
    // each gets half the height. For example, 800dp gives 400dp each.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The gray background covers the whole top half whatever size the image content has,
        // because that content is placed at top start inside it.
        Column(
            modifier = Modifier.weight(1f).background(colorResource(R.color.gray)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            imageContent()
        }
        // The padding is applied inside the weighted half, so the text gets the half minus 48dp in
        // width and minus 80dp in height. smallPadding separates the title from the description.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp)
                .padding(vertical = 40.dp),
            verticalArrangement = Arrangement.spacedBy(smallPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // The number is prefixed here from the argument and is not checked against any enum
            // ordinal. For example, stepNumber 3 with the title "Location" renders "3. Location"
            // in gold.
            Text(text = "$stepNumber. $title",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = colorResource(R.color.gold)
                )
            )
            // No color override is given here, so the description uses bodyLarge's theme color,
            // unlike the gold title.
            Text(
                text = description,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
