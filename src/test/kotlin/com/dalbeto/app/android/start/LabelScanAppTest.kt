package com.dalbeto.app.android.start

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.wines.add.CreateWineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LabelScanAppTest : AppHost() {

    @Test
    fun aLabelPhotoThatMatchesNoWineLeadsToTheManualFormOfItsRequest() {
        val add = openAddWine().second as AppCompatActivity
        // The scans left are told first.
        ShadowDialog.getLatestDialog().dismiss()

        add.findViewById<View>(R.id.takePictureButton).performClick()
        AppLauncher.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.manualButton) != null }
        val notFound = ShadowDialog.getLatestDialog()
        assertEquals(add.getString(R.string.bottle_add_not_found_title), notFound.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        notFound.findViewById<View>(R.id.manualButton).performClick()
        AppLauncher.settle()

        val request = AppLauncher.backend.store.wineRequests.values.single()
        assertEquals("NotMatched", request.pictureProcessResult?.matchStatus)
        val form = add.supportFragmentManager.findFragmentById(R.id.navigationFragment)!!.childFragmentManager.primaryNavigationFragment
        assertEquals(request.id, (form as CreateWineFragment).requireArguments().getString(CreateWineFragment.WINE_REQUEST_ID_EXTRA))
    }
}
