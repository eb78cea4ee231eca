/*
 * With every user out of scans, a label photo taken from the wines tab must still lead to the wine
 * form. The wine saved to the user's wines must keep a picture whose large file can be read back
 * from Firebase Storage.
 */
package com.dalbeto.app.android.start

import android.view.View
import com.dalbeto.app.android.R
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FreeLabelPhotoAppTest : AppHost() {

    @Test
    fun aLabelPhotoWithNoScanLeftReachesTheFormAndTheWineKeepsItsPicture() {
        AppLauncher.userWithCellar("hugo@example.com")
        val store = AppLauncher.backend.store
        // Sets zero scans for every user in the store, which brings up the dialog dismissed below.
        store.users.replaceAll { _, user -> user.copy(vivinoScan = 0) }
        val main = AppLauncher.launch()
        main.findViewById<View>(R.id.wines).performClick()
        AppLauncher.settle()
        main.findViewById<View>(R.id.addBottleButton).performClick()
        val add = AppLauncher.next()
        // No scan left: the free mode is told first.
        ShadowDialog.getLatestDialog().dismiss()

        add.findViewById<View>(R.id.takePictureButton).performClick()
        repeat(3) { AppLauncher.settle() }
        add.findViewById<TextInputLayout>(R.id.name).editText!!.setText("Clos des Fées")
        add.findViewById<View>(R.id.nextButton).performClick()
        // Into my wines, not a cellar.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoNegativeButton).performClick()
        AppLauncher.settle()

        val picture = store.wines.values.single().pictures!!.values.single()
        // Blocks on the download with a limit of 1 shl 24 bytes, that is 16 MiB; only a non-empty
        // result is checked.
        val kept = AppLauncher.call { Tasks.await(FirebaseStorage.getInstance().getReference(picture.large).getBytes(1L shl 24)) }
        assertTrue(kept.isNotEmpty())
    }
}
