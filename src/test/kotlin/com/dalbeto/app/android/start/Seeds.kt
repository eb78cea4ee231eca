package com.dalbeto.app.android.start

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.operations.UpdateWine
import com.dalbeto.app.common.domain.services.WineService
import com.google.firebase.auth.FirebaseAuth
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A new user with a first cellar, made by [AppLauncher.userWithCellar]; answers the cellar's id. */
fun userCellar(email: String): String {
    AppLauncher.userWithCellar(email)
    return AppLauncher.backend.store.userCellarIds(FirebaseAuth.getInstance().currentUser!!.uid).single()
}

/** A wine the signed-in user created in the cellar; answers its id. */
fun createWine(cellarId: String, name: String): String = AppLauncher.call {
    val wines = PmwKoin.get<WineService>()
    wines.createWine(wines.createWineRequest(cellarId).id, UpdateWine(name = name)).id
}

/**
 * Opens the wine's details, asks for [quantity] bottles, lets [fill] complete the add-bottle dialog
 * and confirms; answers the wine's screen and the dialog that follows.
 */
fun addBottles(wineId: String, quantity: Int, fill: (Dialog) -> Unit = {}): Pair<Activity, Dialog> {
    val details = AppLauncher.follow(WineDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), wineId))
    details.findViewById<View>(R.id.addBottlesButton).performClick()
    AppLauncher.settle()
    val dialog = ShadowDialog.getLatestDialog()
    repeat(quantity - 1) { dialog.findViewById<View>(R.id.quantity).findViewById<View>(R.id.add).performClick() }
    fill(dialog)
    dialog.findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
    AppLauncher.settle()
    return details to ShadowDialog.getLatestDialog()
}
