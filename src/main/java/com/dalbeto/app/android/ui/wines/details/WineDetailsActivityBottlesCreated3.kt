/*
 * Dialog callback that only closes the dialog and ignores any entered text.
 */
package com.dalbeto.app.android.ui.wines.details

import androidx.appcompat.app.AlertDialog

internal object WineDetailsActivityBottlesCreated3 : (AlertDialog, String?) -> Unit {
    override fun invoke(dialog: AlertDialog, text: String?) {
        dialog.dismiss()
    }
}
