/*
 * Shows a cellar's shelves so the user can pick which bottle was drunk, then reports that choice
 * back to the caller. The caller's intent supplies a cellar id and a serialized list of bottles.
 * onCreate asks the presenter for the cellar layout, and cellarDataLoaded feeds the shelves plus
 * an extra storage shelf into the adapter. A click on a bottle or on the storage zone opens a
 * confirmation dialog that calls presenter.bottleDrunk. bottleHasBeenDrunk then returns a result
 * and finishes. The presenter is attached in onCreate before loading starts and detached in
 * onDestroy.
 */
package com.dalbeto.app.android.ui.wines.details.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.header.DalbetoHeader
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.PositionAndBottle
import com.dalbeto.app.common.domain.models.ShelfAndBottles
import com.dalbeto.app.common.domain.models.ShelfType
import com.dalbeto.app.common.domain.models.UserBottle
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.presentation.bottle.drunk.SelectDrunkBottlePresenter
import dev.ahmedmourad.bundlizer.Bundlizer

class SelectDrunkBottleActivity : BaseActivity(), SelectDrunkBottlePresenter.View,
    SelectDrunkBottleAdapter.PlacingCellarAdapterListener {

    companion object {
        private const val BOTTLES_EXTRA = "BOTTLES_EXTRA"
        private const val CELLAR_ID_EXTRA = "CELLAR_ID_EXTRA"
        const val NEW_BOTTLE_ID = "NEW_BOTTLE_ID"

        /**
         * Wraps the bottles in UserBottles and serializes them with Bundlizer; onCreate reads them
         * back with the same serializer and key.
         */
        fun getStartIntent(context: Context, cellarId: String, allBottles:List<UserBottleAndWine>) =
            Intent(context, SelectDrunkBottleActivity::class.java).putExtra(
                CELLAR_ID_EXTRA,
                cellarId
            ).putExtra(
                BOTTLES_EXTRA,
                Bundlizer.bundle(UserBottles.serializer(), UserBottles(allBottles))
            )
    }

    /**
     * Resolved from the container on first access and throws if no binding exists;
     * LazyThreadSafetyMode.NONE assumes access from a single thread.
     */
    private val presenter: SelectDrunkBottlePresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(SelectDrunkBottlePresenter::class) as SelectDrunkBottlePresenter?
            ?: throw Exception("Binding does not exists for type : ${SelectDrunkBottlePresenter::class}")
    }

    private val adapter =
        SelectDrunkBottleAdapter(this)

    private lateinit var header: DalbetoHeader
    private lateinit var backShelfButton: Button
    private lateinit var frontShelfButton: Button
    private lateinit var sideSwitchContainer: LinearLayout
    private lateinit var cellar: RecyclerView
    private lateinit var loader: View
    private lateinit var cellarId: String
    private lateinit var allBottles: List<UserBottleAndWine>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_drunk_bottle)

        presenter.attachView(this)

        header = findViewById(R.id.header)
        sideSwitchContainer = findViewById(R.id.sideSwitchContainer)
        backShelfButton = findViewById(R.id.backShelfButton)
        frontShelfButton = findViewById(R.id.frontShelfButton)
        cellar = findViewById(R.id.cellar)
        loader = findViewById(R.id.loader)

        cellar.adapter = adapter
        header.onLeftIconClicked { onBackPressed() }

        // A missing id becomes an empty string, which is still passed to the presenter and to
        // bottleDrunk.
        cellarId = intent.getStringExtra(CELLAR_ID_EXTRA) ?: ""
        val bFrom = intent.getBundleExtra(BOTTLES_EXTRA)

        // allBottles is lateinit and is set only here, so without the bundle the screen backs out
        // instead of loading.
        if (bFrom != null) {
            allBottles = Bundlizer.unbundle(UserBottles.serializer(), bFrom).items
            // The outcome arrives through cellarDataLoaded or loadCellarDataFailed.
            presenter.getActiveCellarData(cellarId, emptyList())
        } else {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun cellarDataLoaded(structure: List<ShelfAndBottles>, bottles: List<String>) {

        // The side switch appears when any shelf is not LABEL_VIEW, and the back button appears
        // only if some position has y > 0.
        val shouldDisplaySwitch = structure.any { it.shelf.shelfType != ShelfType.LABEL_VIEW }
        sideSwitchContainer.visibleIf(shouldDisplaySwitch)
        backShelfButton.visibleIf(structure.any { s -> s.positionsAndBottles.any { it.position.y > 0 } })

        // Listeners are replaced on each load; back maps to adapter row y = 1, front to y = 0.
        backShelfButton.setOnClickListener {
            changeButtonStyle(backShelfButton, activated = true)
            changeButtonStyle(frontShelfButton, activated = false)
            adapter.currentY = 1
        }

        frontShelfButton.setOnClickListener {
            changeButtonStyle(frontShelfButton, activated = true)
            changeButtonStyle(backShelfButton, activated = false)
            adapter.currentY = 0
        }

        val shelves = mutableListOf<ShelfAndBottles>()
        // Shelves are sorted by ascending position before the storage shelf is appended, so
        // storage stays last despite position -1; it copies structure[0], so at least one shelf is
        // expected.
        shelves.addAll(structure.sortedBy { it.shelf.position })

        // Extra empty shelf standing for the storage zone
        shelves.add(
            ShelfAndBottles(
                structure[0].shelf.copy(
                    id = "storage",
                    position = -1
                ),
                mutableListOf()
            ))

        // Counts bottles per z-y pair and keeps each shelf's largest group, e.g. three bottles at
        // z=0,y=0 and two at z=1,y=0 give 3. The shelf with the highest count wins, and the first
        // one wins a tie.
        val maxShelf = shelves.map { sab ->
            val nbBottles =
                sab.positionsAndBottles.groupBy { and -> "${and.position.z}-${and.position.y}" }.values.maxByOrNull { list -> list.size }?.size ?: 0
            Pair(sab, nbBottles)
        }.maxByOrNull { it.second }


        // Uses the first passed bottle's wine id, or an empty string when the list is empty.
        val clickableWineId = allBottles.firstOrNull()?.wine?.id ?: ""
        adapter.clickableWineId = clickableWineId

        // Bottles with no positionId count as being in storage.
        val haveBottlesInStorage = allBottles.any { it.bottle.positionId == null }
        adapter.hasStorageBottles = haveBottlesInStorage


        // Falls back to 0 when no shelf produced a count.
        adapter.maxBottlesInZ = maxShelf?.second ?: 0
        adapter.setItems(shelves)
    }

    /**
     * Picks the first other bottle's id, or null when every listed bottle has the drunk id.
     */
    override fun bottleHasBeenDrunk(drunkBottle: UserBottle) {
        // First bottle other than the one just drunk
        val bottleId: String? = allBottles.find { b -> b.bottle.id != drunkBottle.bottle.id }?.bottle?.id
        setResult(Activity.RESULT_OK, Intent().putExtra(NEW_BOTTLE_ID, bottleId))
        finish()
    }

    override fun onStorageZoneClicked() {
        // Takes only the first storage bottle, and nothing happens when none exists.
        val bottle = allBottles.find { b -> b.bottle.positionId == null }

        if(bottle != null) {
            // The callback passed to dalbeto dismisses the dialog before reporting the drink, so
            // the presenter is called only after confirmation.
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.bottle_details_bottle_drunk_title)
                .setMessage(R.string.bottle_details_bottle_drunk_description)
                .dalbeto { dialog, _ ->
                    dialog.dismiss()
                    presenter.bottleDrunk(cellarId, bottle.bottle.id)
                }

        }
    }

    override fun onBottleClicked(positionAndBottle: PositionAndBottle) {

        // Empty positions carry no bottle, so clicking them does nothing.
        val bottleId = positionAndBottle.bottle?.bottle?.id

        if(bottleId != null) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.bottle_details_bottle_drunk_title)
                .setMessage(R.string.bottle_details_bottle_drunk_description)
                .dalbeto { dialog, _ ->
                    dialog.dismiss()
                    presenter.bottleDrunk(cellarId, bottleId)
                }

        }
    }

    override fun drinkBottleFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun loadCellarDataFailed() {
        showError(R.string.alert_error_default_description)
    }

    /**
     * The key is ignored, so every caller toggles the same loader.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }


    private fun changeButtonStyle(button: Button, activated: Boolean) {
        // Active buttons get white text on a gold tint, and inactive ones get gold text on a
        // veryTransparent tint.
        val color = takeFirstIf(activated, R.color.white, R.color.gold)
        val bgTint = takeFirstIf(activated, R.color.gold, R.color.veryTransparent)

        button.backgroundTintList = ContextCompat.getColorStateList(this, bgTint)
        button.setTextColor(ContextCompat.getColor(this, color))
    }

}
