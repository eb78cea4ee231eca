/*
 * Positive-button handler for the leave confirmation: it asks the settings screen's presenter to
 * leave the cellar by its id, then dismisses the dialog.
 */
package com.dalbeto.app.android.ui.cellar.settings

import androidx.appcompat.app.AlertDialog

import com.dalbeto.app.common.domain.models.CellarInfo

class CellarSettingsLeaveCellar (
    private val settings: CellarSettings,
    private val cellarInfo: CellarInfo,
): Function2<AlertDialog, String?, Unit> {
    override fun invoke(alertDialogBuilder: AlertDialog, selected: String?) {
        settings.presenter.leaveCellar(cellarInfo.cellar.id)
        alertDialogBuilder.dismiss()
    }
}
