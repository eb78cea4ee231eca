/*
 * Creates a cellar with two wines, three bottles of Domaine A and one of Domaine B, all put in
 * storage through the services. It then opens the storage row at the end of the explorer's list
 * and checks each wine's row shows its count. The first row must lead to the wine's details, with
 * an added date in two-digit day and month and four-digit year form.
 */
package com.dalbeto.app.android.start

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.text.TitleAndValueTextView
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.operations.CreateBottleFromRequest
import com.dalbeto.app.common.domain.models.operations.CreateCellar
import com.dalbeto.app.common.domain.models.operations.CreatePutBottle
import com.dalbeto.app.common.domain.models.operations.UpdateWine
import com.dalbeto.app.common.domain.services.BottleService
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.WineService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The storage of a cellar, opened from its explorer: one row a wine, with the wine's count. */
@RunWith(RobolectricTestRunner::class)
class StorageAppTest : AppHost() {

    @Test
    fun theStorageShowsEachWinesCount() {
        AppLauncher.signUp("max@example.com")
        AppLauncher.call {
            // Runs as the user just signed up.
            val cellar = PmwKoin.get<CellarService>().createCellar(CreateCellar("ref-classic", "Home", "2024-03-15T00:00:00.000Z"))
            val wines = PmwKoin.get<WineService>()
            val bottles = PmwKoin.get<BottleService>()
            mapOf("Domaine A" to 3, "Domaine B" to 1).forEach { (domain, quantity) ->
                val wine = wines.createWine(wines.createWineRequest(cellar.id).id, UpdateWine(domain = domain))
                val request = bottles.createPutBottleRequest(CreatePutBottle(cellar.id, wine.id, 750, quantity, isSommelier = false))
                // storageQuantity equals the quantity asked for, so every bottle of the request
                // goes to storage.
                bottles.createBottleFromRequest(request.id, CreateBottleFromRequest(storageQuantity = quantity))
            }
        }
        val main = AppLauncher.launch()
        val shelves = main.findViewById<RecyclerView>(R.id.bottleDesignList)
        // The storage row is the list's last item. Scrolling to it binds its view holder, without
        // which findViewHolderForAdapterPosition would answer null.
        shelves.scrollToPosition(shelves.adapter!!.itemCount - 1)
        AppLauncher.settle()
        val storage = AppLauncher.open(shelves.findViewHolderForAdapterPosition(shelves.adapter!!.itemCount - 1)!!.itemView)

        val rows = storage.findViewById<RecyclerView>(R.id.bottleList)
        // Keyed by each row's name, so the check does not depend on the rows' order.
        val counts = (0 until rows.childCount).map { rows.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.name).text.toString() to it.findViewById<TextView>(R.id.bottleStockCount).text.toString()
        }
        assertEquals(mapOf("Domaine A" to "3", "Domaine B" to "1"), counts)

        // A row leads to the wine with its bottle, added today as the back end answers (ISO).
        val wine = AppLauncher.open(rows.getChildAt(0))
        // Only the date's form is checked, which keeps the test independent of the day it runs.
        assertTrue(wine.findViewById<TitleAndValueTextView>(R.id.bottleAddedAt).value.matches(Regex("""\d{2}/\d{2}/\d{4}""")))
    }
}
