package com.dalbeto.app.android.ui.cellar.placing.components

/**
 * Mode the labelview shelf component is shown in.
 */
enum class BottlesInLabelviewShelfMode {
    PLACING,
    PRESENTATION,
    PRESENTATION_LIMITED,
    BOTTLE_DRUNK
}
