/*
 * Shows a cellar's shelves with bottle positions, highlights one wine, and opens the wine details
 * when a position is picked. getStartIntent serializes a cellar id and bottle ids into a Bundle,
 * and onCreate reads them back and asks the presenter for the cellar data. The presenter answers
 * through showLoading, cellarDataLoaded or loadCellarDataFailed. cellarDataLoaded stores the
 * result, and showCellar then configures the shared adapter. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package com.dalbeto.app.android.ui.wines.details.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.ShelfType
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.presentation.wine.details.ShowBottlesInCellarPresenter

import dev.ahmedmourad.bundlizer.Bundlizer

class ShowBottlesInCellarActivity : BaseActivity(),
    ShowBottlesInCellarPresenter.View,
    ShowBottlesInCellarAdapter2.ShowBottlesInCellarAdapter2Listener {

    /**
     * Assigned only in cellarDataLoaded, and showCellar reads it, so showCellar must not run
     * before data has loaded.
     */
    private lateinit var data: ShowBottleData

    // Resolved from the Koin container on first access
    private val presenter: ShowBottlesInCellarPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(ShowBottlesInCellarPresenter::class)
            ?: throw Exception("Binding does not exists for type : ${ShowBottlesInCellarPresenter::class}")
    }

    /**
     * Starts with no bottles and an empty highlighted wine id, and showCellar fills these in
     * later.
     */
    private val adapter = ShowBottlesInCellarAdapter2(
        emptyMap(),
        "",
        this
    )

    private lateinit var cellar: androidx.recyclerview.widget.RecyclerView
    private lateinit var header: SimpleDalbetoHeader
    private lateinit var loader: View

    private lateinit var backShelfButton: Button
    private lateinit var frontShelfButton: Button
    private lateinit var sideSwitchContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)

        setContentView(R.layout.activity_show_bottles_in_cellar)

        sideSwitchContainer = findViewById(R.id.sideSwitchContainer)
        frontShelfButton = findViewById(R.id.frontShelfButton)
        backShelfButton = findViewById(R.id.backShelfButton)
        header = findViewById(R.id.header)
        cellar = findViewById(R.id.cellar)
        loader = findViewById(R.id.loader)

        frontShelfButton.setText(R.string.my_bottles_positions_front)
        backShelfButton.setText(R.string.my_bottles_positions_back)

        header.onLeftIconClicked { finish() }

        cellar.adapter = adapter

        val bundle = intent.getBundleExtra(BOTTLE_CELLAR_ID_EXTRA)

        // Without the extra there is no cellar to load, so the screen closes.
        if (bundle != null) {
            val id = Bundlizer.unbundle(
                BottleDataAndCellarId.serializer(),
                bundle
            )
            // The result arrives later in cellarDataLoaded on success, or in loadCellarDataFailed
            // on failure.
            presenter.getActiveCellarData(id.cellarId, id.bottles)
        } else
            finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * The key is ignored, because one loader view serves every loading request.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    override fun cellarDataLoaded(
        structure: List<ShelfStructure>,
        bottlesAndWine: List<UserBottleAndWine>,
        bottles: List<String>
    ) {
        data = ShowBottleData(structure, bottlesAndWine, bottles)
        showCellar()
    }

    override fun loadCellarDataFailed() {
        finish()
    }

    private fun showCellar() {
        // The front/back switch appears only when at least one shelf is not LABEL_VIEW.
        sideSwitchContainer.visibleIf(data.structure.any { it.shelf.shelfType != ShelfType.LABEL_VIEW })

        // The back button appears only when some position has y > 0. Each listener restyles both
        // buttons and sets adapter.currentY to 1 for back or 0 for front.
        backShelfButton.visibleIf(data.structure.any { str -> str.positions.any { it.y > 0 } })
        backShelfButton.setOnClickListener {
            changeButtonStyle(backShelfButton, true)
            changeButtonStyle(frontShelfButton, false)
            adapter.currentY = 1
        }
        frontShelfButton.setOnClickListener {
            changeButtonStyle(frontShelfButton, true)
            changeButtonStyle(backShelfButton, false)
            adapter.currentY = 0
        }

        // Largest number of positions that share the same y and z on any one shelf. Positions are
        // grouped by the key y + z * 100, which keeps pairs apart only while y < 100. For example,
        // (y0,z2), (y0,z2) and (y1,z2) give keys 200, 200 and 201, so the group sizes are 2 and 1
        // and the result is 2.
        var maxBottlesInZ = 0
        data.structure.toMutableList().sortedBy { it.shelf.position }.forEach {
            val zPos = mutableMapOf<Int, MutableList<Position>>()
            it.positions.forEach { pos ->
                zPos.putIfAbsent(pos.y + pos.z * 100, mutableListOf())
                // The entry exists because putIfAbsent has just added it.
                zPos[pos.y + pos.z * 100]!!.add(pos)
            }
            // A shelf with no positions adds 0.
            maxBottlesInZ = maxOf(maxBottlesInZ, zPos.values.maxOfOrNull { it.size } ?: 0)
        }

        // Bottles without a position are left out
        val bottlesPos = mutableMapOf<String, UserBottleAndWine>()
        // Keyed by positionId, so a later bottle with the same position replaces an earlier one.
        data.bottlesAndWines.forEach { bottleAndWine ->
            bottleAndWine.bottle.positionId?.let { bottlesPos[it] = bottleAndWine }
        }
        adapter.bottles = bottlesPos

        // The highlighted wine is the wine of the first loaded bottle whose id is among the
        // requested bottle ids. If none matches, it is an empty string.
        val wineId =
            data.bottlesAndWines.firstOrNull { data.bottles.contains(it.bottle.id) }?.bottle?.wineId
                ?: ""
        adapter.wineIdHighlighted = wineId

        adapter.maxBottlesInZ = maxBottlesInZ

        // Items are set last, so the adapter already has its bottles, highlight and maxBottlesInZ
        // when it builds the rows.
        adapter.setItems(data.structure)
    }

    /**
     * Opens details for both the wine and the specific bottle at the chosen position.
     */
    override fun onPositionSelected(userBottleAndWine: UserBottleAndWine) {
        startActivity(
            WineDetailsActivity.getStartIntent(
                this,
                userBottleAndWine.wine.id,
                userBottleAndWine.bottle.id
            )
        )
    }

    /**
     * Chooses between gold text on a veryTransparent tint and white text on a gold tint, based on
     * activated.
     */
    private fun changeButtonStyle(button: Button, activated: Boolean) {
        val colorText = takeFirstIf(activated, R.color.white, R.color.gold)
        val colorButton = takeFirstIf(activated, R.color.gold, R.color.veryTransparent)
        button.backgroundTintList = ContextCompat.getColorStateList(this, colorButton)
        button.setTextColor(ContextCompat.getColor(this, colorText))
    }

    companion object {

        private const val BOTTLE_CELLAR_ID_EXTRA = "BOTTLE_CELLAR_ID_EXTRA"

        /**
         * onCreate reads back this Bundle under the same extra key.
         */
        fun getStartIntent(context: Context, cellarId: String, bottles: List<String>): Intent {
            val wrapper = BottleDataAndCellarId(cellarId, bottles)
            return Intent(context, ShowBottlesInCellarActivity::class.java).putExtra(
                BOTTLE_CELLAR_ID_EXTRA,
                Bundlizer.bundle(BottleDataAndCellarId.serializer(), wrapper)
            )
        }
    }
}
