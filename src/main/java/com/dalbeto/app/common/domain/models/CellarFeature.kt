/*
 * Lists capabilities a cellar may support, such as light modes, temperature control, charcoal
 * filter tracking and several Wi-Fi reset variants; the constants carry no data or behaviour.
 */
package com.dalbeto.app.common.domain.models

enum class CellarFeature {
    HAS_MAINTENANCE_MODE,
    TEMPERATURE_CONTROL,
    TEMPERATURE_UNIT,
    TEMPERATURE_AUTO_STATUS,
    ALARM_TOGGLE,
    LIGHT_MODE_AUTO_PERM_DOOR,
    LIGHT_MODE_AUTO_PERM,
    LIGHT_MODE_PERM,
    LIGHT_COLOR_AMBER_WARM_COOL,
    CHARCOAL_FILTER_DATE,
    CHARCOAL_FILTER_STATUS,
    POWER_SWITCH,
    WIFI_STATUS,
    WIFI_RESET,
    WIFI_RESET_POWER_SET,
    WIFI_RESET_LOCK_SET,
    WIFI_RESET_MINUS,
    WIFI_RESET_LOCK_UP,
    WIFI_RESET_LIGHT_UP,
    WIFI_RESET_LOCK,
    WIFI_RESET_MODE_TEMPERATURE_UNIT,
    WIFI_RESET_MASTER,
    HAS_E_SOMMELIER,
    LIGHT_INTENSITY_4_STEPS,
    LOW_ZONE_TEMP_HIGHER
}
