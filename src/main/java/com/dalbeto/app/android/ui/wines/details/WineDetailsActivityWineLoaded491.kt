/*
 * Confirm handler that closes the dialog and then reports the given bottle as drunk to the
 * activity's presenter by its id; the text is ignored.
 */
package com.dalbeto.app.android.ui.wines.details

import androidx.appcompat.app.AlertDialog
import com.dalbeto.app.common.domain.models.Bottle

internal class WineDetailsActivityWineLoaded491 constructor(
    private val activity: WineDetailsActivity,
    private val bottle: Bottle
) : (AlertDialog, String?) -> Unit {
    override fun invoke(dialog: AlertDialog, text: String?) {
        dialog.dismiss()
        activity.presenter.bottleDrunk(bottle.id)
    }
}
