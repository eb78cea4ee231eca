/*
 * Confirm handler that closes the dialog first and then asks the activity's presenter to delete
 * the shown wine by its id; the text is ignored.
 */
package com.dalbeto.app.android.ui.wines.details

import androidx.appcompat.app.AlertDialog
import com.dalbeto.app.common.domain.models.Wine

internal class WineDetailsActivityWineLoaded21 constructor(
    private val activity: WineDetailsActivity,
    private val wine: Wine
) : (AlertDialog, String?) -> Unit {
    override fun invoke(alertDialog: AlertDialog, text: String?) {
        alertDialog.dismiss()
        activity.presenter.deleteWine(wine.id)
    }
}
