/*
 * A cellar's details screen opens its shelf configuration. There, the first shelf's level dialog
 * adds a level and saves. The stored first shelf must then count two levels. The positions on that
 * shelf must cover exactly the levels 0 and 1.
 */
package com.dalbeto.app.android.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.details.CellarDetailsActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.services.CellarService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConfigureShelvesAppTest : AppHost() {

    @Test
    fun anEditableShelfGetsALevelFromConfigureShelves() {
        val cellarId = userCellar("eve@example.com")
        val info = AppLauncher.call { PmwKoin.get<CellarService>().getCellarInfo(cellarId) }
        // Started on the info read from the cellar service, not through the app's own screens.
        val details = AppLauncher.follow(CellarDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), info))

        details.findViewById<View>(R.id.shelves).performClick()
        val configure = AppLauncher.next()
        val firstShelf = configure.findViewById<RecyclerView>(R.id.shelves).findViewHolderForAdapterPosition(0)!!.itemView
        // The level count icon of the first row opens the levels dialog read as the latest dialog.
        firstShelf.findViewById<View>(R.id.shelfLevelsEditCountIcon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.add).performClick()
        // Saved by a touch, once Save is scrolled into sight.
        AppLauncher.touch(dialog.findViewById(R.id.saveShelfLevelsButton))

        // The first shelf in the store's list for this cellar.
        val shelf = AppLauncher.backend.store.cellarShelves(cellarId).first()
        // Two levels after a single add.
        assertEquals(2, shelf.levelsCount)
        // Every position on that shelf sits at level 0 or 1, and each of the two levels holds at
        // least one.
        assertEquals(setOf(0, 1), AppLauncher.backend.store.positions.values.filter { it.shelfId == shelf.id }.map { it.z }.toSet())
    }
}
