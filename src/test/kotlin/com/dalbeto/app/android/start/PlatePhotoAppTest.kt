/*
 * Runs the add-cellar flow from a model row through the confirm sheet and the plate photo to
 * creation, and checks what was uploaded. The upload listener is registered first and collects
 * each upload's metadata in order. The confirm sheet's fields and photo are filled before its
 * create button is tapped, and the back end's only cellar then gives the id the upload must carry.
 */
package com.dalbeto.app.android.start

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatePhotoAppTest : AppHost() {

    @Test
    fun theCellarsPlatePhotoIsUploadedForTheCellarCreated() {
        val uploads = mutableListOf<StorageMetadata>()
        // Registered before sign-up and launch, so every upload made during the flow is caught.
        FirebaseStorage.getInstance().addUploadListener { _, metadata -> uploads += metadata }
        AppLauncher.signUp("ann@example.com")
        val add = AppLauncher.launch() as AppCompatActivity
        add.findViewById<View>(R.id.createCellarButton).performClick()
        AppLauncher.settle()
        AppLauncher.tapRow(add.findViewById<RecyclerView>(R.id.recyclerView), "Classic 60")
        AppLauncher.settle()
        val sheet = add.supportFragmentManager.findFragmentByTag("CONFIRM_CELLAR_SHEET")!!.requireView()
        sheet.findViewById<TextInputLayout>(R.id.cellarName).editText!!.setText("Garage")
        sheet.findViewById<TextView>(R.id.cellarBuyAt).text = "01/02/2024"
        sheet.findViewById<TextInputLayout>(R.id.serialNumber).editText!!.setText("SN-42")

        sheet.findViewById<View>(R.id.idPlateButton).performClick()
        // The block gets the camera screen opened by idPlateButton. It takes the picture and waits
        // for that screen to finish, so the photo is back on the sheet before the cellar is
        // created.
        AppLauncher.forResult { camera ->
            AppLauncher.settle()
            camera.findViewById<View>(R.id.takeSignagePictureButton).performClick()
            AppLauncher.until { camera.isFinishing }
        }

        sheet.findViewById<View>(R.id.createCellarButton).performClick()
        assertEquals(MainActivity::class.java, AppLauncher.next().javaClass)
        // single() fails unless exactly one cellar exists, so this is the cellar the sheet
        // created.
        val cellar = AppLauncher.backend.store.cellars.values.single()
        // Exactly one upload must exist. With a cellar id of c1 the list must be [("signage",
        // "c1")], so a second upload or another type fails the test.
        assertEquals(listOf("signage" to cellar.id), uploads.map { it.getCustomMetadata("type") to it.getCustomMetadata("typeId") })
    }
}
