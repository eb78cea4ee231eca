/*
 * Positive-button handler for the delete confirmation: it asks the settings screen's presenter to
 * delete the cellar, then dismisses the dialog.
 */
package com.dalbeto.app.android.ui.cellar.settings

import androidx.appcompat.app.AlertDialog

import com.dalbeto.app.common.domain.models.CellarInfo

class CellarSettingsDeleteCellar(
    private val settings: CellarSettings,
    private val cellarInfo: CellarInfo,
): Function2<AlertDialog, String?, Unit> {
    override fun invoke(alertDialogBuilder: AlertDialog, selected: String?) {
        settings.presenter.deleteCellar(cellarInfo.cellar)
        alertDialogBuilder.dismiss()
    }
}
