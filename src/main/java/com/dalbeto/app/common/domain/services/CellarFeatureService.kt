/*
 * Builds the list of features a cellar supports in two independent steps. First comes a base set
 * chosen by the cellar's connection flags. Then model-specific features are appended according to
 * its connectedType. The base set comes from one of three private list builders, and the model
 * step adds entries one by one to the same mutable list. The result keeps insertion order, with
 * base features first.
 */
package com.dalbeto.app.common.domain.services

import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarFeature
import com.dalbeto.app.common.domain.models.ConnectedCellarType

class CellarFeatureService {
    /**
     * Example: a cellar with isBothECellarAndTuyaConnected true and connectedType TUYA_CAVIN_BIBU
     * gets the 9 combined defaults followed by 5 model features, 14 entries in all. No
     * deduplication is done, so the outcome depends only on which enum values each step adds.
     */
    fun getCellarFeatures(cellar: Cellar): List<CellarFeature> {
        val features = mutableListOf<CellarFeature>()

        // Checked first, so a cellar matching it gets the combined set and skips the E-Cellar-only
        // and Tuya-only branches. When none of the three flags holds, no defaults are added, and
        // only the model-specific features below can appear.
        if (cellar.isBothECellarAndTuyaConnected)
            features.addAll(this.getDefaultEcellarAndTuyaFeatures())
        else if (cellar.isECellar)
            features.addAll(this.getDefaultEcellarFeatures())
        else if (cellar.isTuyaConnected)
            features.addAll(this.getDefaultTuyaFeatures())

        // Runs whatever base set was chosen. Any connectedType not listed falls to the empty else
        // branch and adds nothing.
        when (cellar.connectedType) {
            ConnectedCellarType.TUYA_CAVIN_APOGEE_CWC6 -> {
                features.add(CellarFeature.LIGHT_MODE_AUTO_PERM_DOOR)

                features.add(CellarFeature.ALARM_TOGGLE)

                features.add(CellarFeature.CHARCOAL_FILTER_STATUS)

                features.add(CellarFeature.WIFI_RESET_LOCK_SET)
            }

            // The trailing comma leaves a single condition in this branch.
            ConnectedCellarType.TUYA_ATLAN_MILLESIME_CWC7,
            -> {
                features.add(CellarFeature.LIGHT_MODE_AUTO_PERM)
                features.add(CellarFeature.CHARCOAL_FILTER_STATUS)
                features.add(CellarFeature.WIFI_RESET_POWER_SET)
            }

            ConnectedCellarType.TUYA_VINOPRO_BIBU_CWC8 -> {
                features.add(CellarFeature.LIGHT_MODE_AUTO_PERM_DOOR)
                features.add(CellarFeature.LIGHT_COLOR_AMBER_WARM_COOL)
                features.add(CellarFeature.CHARCOAL_FILTER_STATUS)
                features.add(CellarFeature.ALARM_TOGGLE)
                features.add(CellarFeature.LIGHT_INTENSITY_4_STEPS)
                // The Wi-Fi reset variant depends on the cellar's current zone count. With 2 or
                // more zones it gets WIFI_RESET_LOCK_UP; with 1 or 0 it gets WIFI_RESET_LIGHT_UP.
                if (cellar.currentModeZonesCount > 1) {
                    features.add(CellarFeature.WIFI_RESET_LOCK_UP)
                } else {
                    features.add(CellarFeature.WIFI_RESET_LIGHT_UP)
                }
            }

            ConnectedCellarType.TUYA_KERONG_VIP -> {
                features.add(CellarFeature.LIGHT_COLOR_AMBER_WARM_COOL)

                features.add(CellarFeature.LIGHT_INTENSITY_4_STEPS)

                features.add(CellarFeature.LIGHT_MODE_AUTO_PERM_DOOR)

                features.add(CellarFeature.ALARM_TOGGLE)

                features.add(CellarFeature.CHARCOAL_FILTER_STATUS)

                features.add(CellarFeature.WIFI_RESET_MODE_TEMPERATURE_UNIT)
            }

            // Unlike the other Tuya models here, this one gets the permanent-only light mode and
            // the low-zone temperature alert, and no charcoal filter status.
            ConnectedCellarType.TUYA_ATLAN_ECS -> {
                features.add(CellarFeature.WIFI_RESET_POWER_SET)
                // Temperature alert feature
                features.add(CellarFeature.LOW_ZONE_TEMP_HIGHER)
                // Light status
                features.add(CellarFeature.LIGHT_MODE_PERM)
            }

            // Adds the same three features as TUYA_ATLAN_MILLESIME_CWC7, in the same order.
            ConnectedCellarType.TUYA_ATLAN_JCF -> {
                features.add(CellarFeature.LIGHT_MODE_AUTO_PERM)
                features.add(CellarFeature.CHARCOAL_FILTER_STATUS)
                features.add(CellarFeature.WIFI_RESET_POWER_SET)
            }

            ConnectedCellarType.TUYA_CANDOR_BI -> {
                features.add(CellarFeature.LIGHT_MODE_AUTO_PERM_DOOR)
                features.add(CellarFeature.ALARM_TOGGLE)
                features.add(CellarFeature.CHARCOAL_FILTER_STATUS)
                features.add(CellarFeature.LIGHT_INTENSITY_4_STEPS)

                features.add(CellarFeature.WIFI_RESET_MINUS)
            }

            ConnectedCellarType.TUYA_CAVIN_BIBU -> {
                features.add(CellarFeature.LIGHT_MODE_AUTO_PERM_DOOR)
                features.add(CellarFeature.ALARM_TOGGLE)
                features.add(CellarFeature.WIFI_RESET_LOCK)
                features.add(CellarFeature.LIGHT_INTENSITY_4_STEPS)
                features.add(CellarFeature.LIGHT_COLOR_AMBER_WARM_COOL)
            }

            // The only non-Tuya model with extras here. These are appended after whichever default
            // set the connection flags selected.
            ConnectedCellarType.ECELLAR_G3 -> {
                //EC G3 specific features
                features.add(CellarFeature.WIFI_RESET_MODE_TEMPERATURE_UNIT)
                features.add(CellarFeature.LIGHT_MODE_PERM)
                features.add(CellarFeature.TEMPERATURE_AUTO_STATUS)
            }

            else -> {}
        }

        // Returned as the read-only List type, though it is a fresh mutable list built on each
        // call.
        return features
    }

    /**
     * Returns the default features shared by all E-Cellar AND Tuya cellars.
     */
    private fun getDefaultEcellarAndTuyaFeatures() = listOf(
        CellarFeature.HAS_MAINTENANCE_MODE,
        CellarFeature.CHARCOAL_FILTER_DATE,
        CellarFeature.WIFI_RESET,
        CellarFeature.WIFI_RESET_MASTER,
        CellarFeature.HAS_E_SOMMELIER,
        CellarFeature.TEMPERATURE_CONTROL,
        CellarFeature.TEMPERATURE_UNIT,
        CellarFeature.POWER_SWITCH,
        CellarFeature.WIFI_STATUS,
    )

    /**
     * Returns the default features shared by all E-Cellar cellars.
     */
    private fun getDefaultEcellarFeatures() = listOf(
        CellarFeature.HAS_MAINTENANCE_MODE,
        CellarFeature.CHARCOAL_FILTER_DATE,
        CellarFeature.WIFI_RESET,
        CellarFeature.WIFI_RESET_MASTER,
        CellarFeature.HAS_E_SOMMELIER,
    )

    /**
     * Returns the default features shared by all Tuya cellars.
     */
    private fun getDefaultTuyaFeatures() = listOf(
        CellarFeature.TEMPERATURE_CONTROL,
        CellarFeature.TEMPERATURE_UNIT,
        CellarFeature.POWER_SWITCH,
        CellarFeature.WIFI_STATUS,
        CellarFeature.WIFI_RESET,
    )
}
