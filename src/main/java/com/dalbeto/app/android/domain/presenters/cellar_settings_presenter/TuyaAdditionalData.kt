/*
 * Pairs Tuya API data with the cellar it belongs to, for passing into loadTuyaData.
 */
package com.dalbeto.app.android.domain.presenters.cellar_settings_presenter

import com.dalbeto.app.android.domain.services.TuyaApiData
import com.dalbeto.app.common.domain.models.Cellar

data class TuyaAdditionalData(val apiData: TuyaApiData, val cellar: Cellar)
