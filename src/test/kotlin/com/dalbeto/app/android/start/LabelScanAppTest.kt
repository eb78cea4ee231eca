/*
 * Runs the add-wine scan flow end to end: a photo that matches no wine, the manual form, then the
 * same photo again. The activity from openAddWine leads; each step reads the newest dialog with
 * ShadowDialog.getLatestDialog, so the steps must run in this order. Between the scans, the
 * request stored in the backend is checked to be the one the form was opened for.
 */
package com.dalbeto.app.android.start

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.wines.add.CreateWineFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LabelScanAppTest : AppHost() {

    @Test
    fun aLabelPhotoThatMatchesNoWineLeadsToTheManualFormOfItsRequestAndTheScanScreenScansAgainOnceTheWineIsMade() {
        // Cast to AppCompatActivity because its supportFragmentManager is needed later to reach
        // the form fragment.
        val add = openAddWine().second as AppCompatActivity
        // The scans left are told first.
        ShadowDialog.getLatestDialog().dismiss()

        add.findViewById<View>(R.id.takePictureButton).performClick()
        // The safe call allows for no dialog yet; the wait ends only when the newest dialog has a
        // manual button.
        AppLauncher.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.manualButton) != null }
        val notFound = ShadowDialog.getLatestDialog()
        assertEquals(add.getString(R.string.bottle_add_not_found_title), notFound.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        notFound.findViewById<View>(R.id.manualButton).performClick()
        AppLauncher.settle()

        // single() fails unless exactly one wine request was stored, so one photo made one
        // request.
        val request = AppLauncher.backend.store.wineRequests.values.single()
        assertEquals("NotMatched", request.pictureProcessResult?.matchStatus)
        // The form is the primary navigation fragment of the navigationFragment host's child
        // manager; the cast on the next line fails if another fragment is shown.
        val form = add.supportFragmentManager.findFragmentById(R.id.navigationFragment)!!.childFragmentManager.primaryNavigationFragment
        assertEquals(request.id, (form as CreateWineFragment).requireArguments().getString(CreateWineFragment.WINE_REQUEST_ID_EXTRA))

        // Into My wines: the details open over the scan screen; once they are closed, the same
        // label photographed again is uploaded, scanned and known as the new wine.
        add.findViewById<TextInputLayout>(R.id.name).editText!!.setText("Clos des Fées")
        add.findViewById<View>(R.id.nextButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoNegativeButton).performClick()
        val details = AppLauncher.next()
        // Kept so the wait below can tell the newer dialog apart from this one.
        val shown = ShadowDialog.getLatestDialog()
        details.findViewById<View>(R.id.leftIcon).performClick()
        // Back on the scan screen, the scans left are told again once it is ready.
        AppLauncher.until { ShadowDialog.getLatestDialog() !== shown }
        AppLauncher.settle()
        add.findViewById<View>(R.id.takePictureButton).performClick()
        // Unlike the wait at the first scan there is no safe call here, since a dialog is already
        // showing.
        AppLauncher.until { ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text == add.getString(R.string.bottle_add_existing_wine_title) }
        // The name field now shows the wine made from the form.
        assertEquals("Clos des Fées", add.findViewById<TextInputLayout>(R.id.name).editText!!.text.toString())
    }
}
