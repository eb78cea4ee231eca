package com.dalbeto.app.android.ui.cellar.add.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.Alignment
import com.dalbeto.app.android.R

/**
 * Each page pairs a title, a description and a drawable resource id. The top content defaults to
 * centered alignment with a 0.8 height ratio, unless an entry overrides them.
 */
enum class BeforeCellarConfigurationMessagePage(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val topContentDrawableRes: Int,
    val topContentAlignment: Alignment = Alignment.Center,
    val topContentHeightRatio: Float = 0.8f
) {
    /**
     * Declaration order sets ordinal and entries order, so reordering these constants changes
     * both.
     */
    WIFI_TYPE(
        titleRes = R.string.before_cellar_configuration_wifi_type_title,
        descriptionRes = R.string.before_cellar_configuration_wifi_type_description,
        topContentDrawableRes = R.drawable.before_cellar_configuration_wifi_type
    ),
    /**
     * This is the only entry that overrides the alignment, placing its drawable at BottomEnd. No
     * entry overrides the height ratio.
     */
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
