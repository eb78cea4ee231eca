/*
 * Dialog handler that only dismisses the dialog it is given, whatever was selected.
 */
package com.dalbeto.app.android.ui.cellar.settings

import androidx.appcompat.app.AlertDialog

object CellarSettingsDismissDialog: Function2<AlertDialog, String?, Unit> {
    override fun invoke(alertDialogBuilder: AlertDialog, selected: String?) {
        alertDialogBuilder.dismiss()
    }
}
