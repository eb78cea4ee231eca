/*
 * A wine's details screen leads to its bottle's edit screen, where a picture is taken and a
 * comment and a price are typed before saving. The stored bottle is then read back from the fake
 * back end. The bottle is made through the bottle service rather than the screens, so the test
 * starts straight on the details of that one bottle. Each screen reached by a click is taken with
 * AppLauncher.next before its views are used. The edit screen is still used after the camera
 * screen, so its fields are filled after the picture is taken.
 */
package com.dalbeto.app.android.start

import android.view.View
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.operations.CreateBottleFromRequest
import com.dalbeto.app.common.domain.models.operations.CreatePutBottle
import com.dalbeto.app.common.domain.services.BottleService
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BottlePhotoAppTest : AppHost() {

    @Test
    fun aBottlesPhotoSavesTheBottleWithItsPictureAndOtherFields() {
        val cellarId = userCellar("ines@example.com")
        val wineId = createWine(cellarId, "Gevrey-Chambertin")
        val bottleId = AppLauncher.call {
            val bottles = PmwKoin.get<BottleService>()
            // A put request for the wine comes first. A bottle is then created from it with a
            // storage quantity of one.
            val request = bottles.createPutBottleRequest(CreatePutBottle(cellarId, wineId, 750, 1, null, null, false))
            // single() throws unless exactly one bottle comes back, so the test fails early if the
            // request yields more or none.
            bottles.createBottleFromRequest(request.id, CreateBottleFromRequest(storageQuantity = 1)).single().id
        }
        val details = AppLauncher.follow(WineDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), wineId, bottleId))
        details.findViewById<View>(R.id.editBottleIcon).performClick()
        val edit = AppLauncher.next()

        edit.findViewById<View>(R.id.bottlePictureButton).performClick()
        val camera = AppLauncher.next()
        camera.findViewById<View>(R.id.takeSignagePictureButton).performClick()
        // Settled three times over, so the picture from the camera screen is in hand before the
        // fields are typed.
        repeat(3) { AppLauncher.settle() }
        edit.findViewById<TextInputLayout>(R.id.comment).editText!!.setText("A gift")
        edit.findViewById<TextInputLayout>(R.id.buyingPrice).editText!!.setText("2.35")
        edit.findViewById<View>(R.id.saveButton).performClick()
        AppLauncher.settle()

        val bottle = AppLauncher.backend.store.bottles.getValue(bottleId)
        // Both checks sit in one pair: one picture, and the typed comment.
        assertEquals(1 to "A gift", bottle.pictures?.size to bottle.comment)
        // The typed 2.35 is stored as 235, so prices are kept in hundredths.
        assertEquals(235, bottle.buyingPrice)
    }
}
