/*
 * Validation handler for the unit picker: it takes the first selected item's id and maps the
 * CELSIUS_BUTTON and FAHRENHEIT_BUTTON strings to a display unit, with any other id meaning
 * Celsius. It then stores the unit on the screen and sends it to the presenter; an empty selection
 * throws from first().
 */
package com.dalbeto.app.android.ui.cellar.settings

import com.dalbeto.app.android.ui.utils.select.SelectInListItem

class CellarSettingsTemperatureSelected(
    private val settings: CellarSettings,
): Function1<List<SelectInListItem>, Unit> {
    override fun invoke(selectedItems: List<SelectInListItem>) {
        val tag = selectedItems.first().id

        settings.temperatureDisplay = when (tag) {
            "CELSIUS_BUTTON" -> CellarSettings.TemperatureDisplay.CELSIUS
            "FAHRENHEIT_BUTTON" -> CellarSettings.TemperatureDisplay.FAHRENHEIT
            else -> CellarSettings.TemperatureDisplay.CELSIUS
        }

        settings.setNewTemperatureUnit(settings.temperatureDisplay)
    }
}
