/*
 * Bottles added to a wine with a typed buying price and real price are placed in the cellar. The
 * stored bottle must then keep both prices. The placing screen is reached through AppLauncher.next
 * after adding. The bottle is put on the first spot of the first shelf row, then validated and
 * confirmed.
 */
package com.dalbeto.app.android.start

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BottlePricesAppTest : AppHost() {

    @Test
    fun bottlesPlacedInACellarKeepTheirPrices() {
        val cellarId = userCellar("gail@example.com")
        val wineId = createWine(cellarId, "Chianti")

        addBottles(wineId, 1) { dialog ->
            dialog.findViewById<TextInputLayout>(R.id.buyingPrice).editText!!.setText("12.5")
            dialog.findViewById<TextInputLayout>(R.id.realPrice).editText!!.setText("20")
        }
        // A dialog may or may not open over the placing screen. That is why it is closed
        // null-safely.
        val placing = AppLauncher.next()
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.closeButton)?.performClick()
        val firstShelf = placing.findViewById<RecyclerView>(R.id.cellar).findViewHolderForAdapterPosition(0)!!.itemView
        // The first child of the first shelf row's bottles takes the bottle.
        firstShelf.findViewById<ViewGroup>(R.id.bottles).getChildAt(0).performClick()
        placing.findViewById<View>(R.id.validateButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        AppLauncher.settle()

        val bottle = AppLauncher.backend.store.bottles.values.single { it.wineId == wineId }
        // 12.5 and 20 come back as 1250 and 2000, prices kept in hundredths.
        assertEquals(1250 to 2000, bottle.buyingPrice to bottle.realPrice)
    }
}
