/*
 * Lets the user pick cellar positions for the bottles described by a PutBottle, then returns the
 * chosen position ids, the PutBottle id and a storage count as the activity result. onCreate
 * unpacks the PutBottle, wires the views and asks PlacingBottlePresenter for the cellar, which
 * answers through cellarDataLoaded or loadCellarDataFailed. PlacingCellarAdapter gets the same
 * selectedPositions list and reports selection changes through onPositionCheckedChanged, which
 * refreshes the counters. A synthetic last shelf stands for the storage zone; its dialog sets
 * selectedForStorage. Confirming through validate finishes with RESULT_OK, and going back finishes
 * with RESULT_CANCELED.
 */
package com.dalbeto.app.android.ui.cellar.placing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.mutableStateListOf
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText
import com.dalbeto.app.android.ui.utils.header.DalbetoHeader
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.PositionAndBottle
import com.dalbeto.app.common.domain.models.ShelfAndBottles
import com.dalbeto.app.common.domain.models.ShelfType
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.presentation.cellars.placing.PlacingBottlePresenter

import dev.ahmedmourad.bundlizer.Bundlizer

class PlacingBottleActivity : BaseActivity(), PlacingBottlePresenter.View,
    PlacingCellarAdapter.PlacingCellarAdapterListener {

    /**
     * Looked up in the Koin container on first use and cast to the presenter type; a missing
     * binding throws. LazyThreadSafetyMode.NONE adds no locking, so this must only be read from
     * one thread.
     */
    private val presenter: PlacingBottlePresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(PlacingBottlePresenter::class) as PlacingBottlePresenter?
            ?: throw Exception("Binding does not exists for type : ${PlacingBottlePresenter::class}")
    }
    private lateinit var cellar: RecyclerView
    private lateinit var header: DalbetoHeader
    private lateinit var helpButton: TextView
    private lateinit var placingBottleLeft: TextView
    private lateinit var sideSwitchContainer: LinearLayout
    private lateinit var backShelfButton: Button
    private lateinit var frontShelfButton: Button
    private lateinit var validateButton: Button
    private lateinit var putBottle: PutBottle
    /**
     * The same list instance is given to the adapter, and validate and showStorageOption read it
     * as the current set of chosen position ids.
     */
    private val selectedPositions = mutableStateListOf<String>()
    private val adapter = PlacingCellarAdapter(this, selectedPositions)
    /**
     * Number of bottles sent to the storage zone instead of a position; only the storage dialog
     * sets it, and it is subtracted wherever the remaining count is shown.
     */
    private var selectedForStorage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_placing_bottle)
        presenter.attachView(this)

        sideSwitchContainer = findViewById(R.id.sideSwitchContainer)
        backShelfButton = findViewById(R.id.backShelfButton)
        cellar = findViewById(R.id.cellar)
        frontShelfButton = findViewById(R.id.frontShelfButton)
        header = findViewById(R.id.header)
        helpButton = findViewById(R.id.helpButton)
        placingBottleLeft = findViewById(R.id.placingBottleLeft)
        validateButton = findViewById(R.id.validateButton)

        cellar.adapter = adapter
        // Both side buttons start at a count of zero until the adapter reports a selection.
        frontShelfButton.text = resources.getQuantityString(R.plurals.placing_bottle_front, 0, 0)
        backShelfButton.text = resources.getQuantityString(R.plurals.placing_bottle_back, 0, 0)

        helpButton.setOnClickListener {
            showHelp(false)
        }
        header.onLeftIconClicked { onBackPressed() }

        // The PutBottle comes from the bundle that getStartIntent builds under the same key.
        intent.getBundleExtra(PUT_BOTTLE_EXTRA)?.run { putBottle = Bundlizer.unbundle(PutBottle.serializer(), this) }
            ?: run { onBackPressed() }

        // The adapter is capped at the number of bottles to place.
        adapter.maxSelectable = putBottle.quantity
        // With nothing selected yet, the label shows the full quantity as left, for example 6 of
        // 6.
        updateUI(0)
        presenter.getActiveCellarData(putBottle.cellarId)
    }

    override fun onBackPressed() {
        // Even a cancel carries the PutBottle id, so the caller receives which request was
        // abandoned.
        setResult(
            RESULT_CANCELED,
            Intent().putExtra(PUT_BOTTLE_ID_RESULT, putBottle.id)
        )
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun cellarDataLoaded(structure: List<ShelfAndBottles>, showHelp: Boolean) {
        if (showHelp) showHelp()
        // The front/back switch is shown once at least one shelf is not of type LABEL_VIEW.
        sideSwitchContainer.visibleIf(structure.find { it.shelf.shelfType != ShelfType.LABEL_VIEW } != null)
        // The back button appears only if some position has y greater than 0; the side buttons set
        // adapter.currentY to 1 for back and 0 for front.
        backShelfButton.visibleIf(structure.any { shelfAndBottles ->
            shelfAndBottles.positionsAndBottles.any {
                it.position.y > 0
            }
        })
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
        validateButton.setOnClickListener {
            validate(selectedForStorage)
        }
        // The extra shelf at the end stands for the storage zone
        val mutableStructure = mutableListOf<ShelfAndBottles>().apply {
            // Shelves are ordered by their position. The storage entry copies structure[0], so
            // this relies on at least one shelf being loaded.
            addAll(structure.sortedBy { it.shelf.position })
            add(
                ShelfAndBottles(
                    structure[0].shelf.copy(
                        id = "storage",
                        position = -1
                    ),
                    mutableListOf()
                )
            )
        }
        // Largest number of bottles sharing one depth/height slot on any shelf
        val biggestBottleCountInZ =
            mutableStructure.maxOf { shelfAndBottles ->
                shelfAndBottles.positionsAndBottles.groupBy { positionAndBottle ->
                    "${positionAndBottle.position.z}-${positionAndBottle.position.y}"
                }.values.maxOfOrNull { positions ->
                    positions.size
                } ?: 0
            }
        adapter.proposals = putBottle.proposals
        // Example: a shelf with three bottles at z=2,y=0 and one at z=2,y=1 gives 3. The storage
        // shelf has no entries, so maxOfOrNull falls back to 0 for it.
        adapter.maxBottlesInZ = biggestBottleCountInZ
        adapter.setItems(mutableStructure)
    }


    override fun onPositionCheckedChanged(
        positionAndBottle: PositionAndBottle,
        selected: Boolean,
        totalSelected: Int,
        selectedPerDepth: HashMap<Int, Int>
    ) {
        // The map is keyed by depth y; a depth with no selection has no key and counts as 0.
        val front = selectedPerDepth[0] ?: 0
        val back = selectedPerDepth[1] ?: 0
        updateUI(totalSelected, front, back)
    }

    override fun onStorageZoneClicked() {
        showStorageOption()
    }

    override fun loadCellarDataFailed() {
        showError(R.string.alert_error_default_description)
    }

    /**
     * Nothing is returned until the user confirms in the dialog; dismissing it leaves the screen
     * open.
     */
    private fun validate(storage: Int) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.placing_bottle_confirmation_alert_title)
            .setMessage(R.string.placing_bottle_confirmation_alert_description)
            .dalbeto { dialog, _ ->
                dialog.dismiss()
                // The position ids are copied into an ArrayList because putExtra needs a
                // Serializable list, not the Compose state list.
                setResult(
                    Activity.RESULT_OK,
                    Intent()
                        .putExtra(POSITIONS_RESULT, ArrayList(selectedPositions))
                        .putExtra(PUT_BOTTLE_ID_RESULT, putBottle.id)
                        .putExtra(STORAGE_QUANTITY_RESULT, storage)
                )
                finish()
            }
    }

    private fun updateUI(selectedBottles: Int, front: Int = 0, back: Int = 0) {
        // Example: quantity 6, 2 positions chosen and 1 in storage gives 3 left.
        val bottlesLeft = putBottle.quantity - selectedBottles - selectedForStorage
        placingBottleLeft.text = resources.getQuantityString(
            R.plurals.placing_bottle_left_bottle_to_put,
            bottlesLeft,
            bottlesLeft,
            putBottle.quantity
        )
        frontShelfButton.text =
            resources.getQuantityString(R.plurals.placing_bottle_front, front, front)
        backShelfButton.text =
            resources.getQuantityString(R.plurals.placing_bottle_back, back, back)
    }

    /**
     * Called with the default true when the presenter asks for help on load, which shows the
     * never-show-again button; the help button passes false to hide it.
     */
    private fun showHelp(neverShowAgainVisible: Boolean = true) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.placing_bottle_help_title)
            .setMessage(R.string.placing_bottle_help_description)
            .setView(R.layout.dialog_placing_bottle_help)
            .show().run {
                val dialog = this
                findViewById<Button>(R.id.closeButton)?.setOnClickListener {
                    dialog.dismiss()
                }
                findViewById<Button>(R.id.neverShowAgain)?.let { neverShowAgain ->
                    neverShowAgain.visibleIf(neverShowAgainVisible)
                    neverShowAgain.setOnClickListener {
                        dialog.dismiss()
                        // Tells the presenter to stop showing help on later loads.
                        presenter.showHelpAgain(false)
                    }
                }
            }
    }

    private fun showStorageOption() {
        // This counts only positions, not storage, so the dialog range is 0 up to quantity minus
        // positions: 6 bottles with 2 placed allows 0..4.
        val bottlesLeft = putBottle.quantity - selectedPositions.size

        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.bottle_add_wine_to_cellar_positioning_storage_title)
            .setMessage(R.string.bottle_add_wine_to_cellar_positioning_storage_description)
            .setView(R.layout.dialog_positioning_storage)
            .setCancelable(false)
            .show().run {
                val dialog = this
                findViewById<Button>(R.id.dialogDalbetoNegativeButton)?.setOnClickListener {
                    dialog.dismiss()
                }
                val quantity = findViewById<AddSubstractInputText>(R.id.quantity)
                quantity?.run {
                    setValueFormatter { "$it/$bottlesLeft" }
                    setValueValidator { it in 0..bottlesLeft }
                    // A stored count above the current range is clamped: 4 stored with only 3 left
                    // starts the picker at 3.
                    setValue(minOf(selectedForStorage, bottlesLeft))
                }

                findViewById<Button>(R.id.dialogDalbetoPositiveButton)?.setOnClickListener {
                    // If the quantity view is not found, storage is reset to 0.
                    selectedForStorage = quantity?.value ?: 0
                    // Same arithmetic as updateUI, applied with the new storage count.
                    val remainingBottle = putBottle.quantity - selectedPositions.size - selectedForStorage
                    placingBottleLeft.text = resources.getQuantityString(
                        R.plurals.placing_bottle_left_bottle_to_put,
                        remainingBottle,
                        remainingBottle,
                        putBottle.quantity
                    )
                    adapter.storageSelected = selectedForStorage
                    // The storage shelf gets one placeholder entry with empty ids per stored
                    // bottle, so the adapter draws one bottle for each. Only the last item is
                    // redrawn, because the storage shelf is always appended last.
                    adapter.items.last().positionsAndBottles =
                        MutableList(selectedForStorage) { PositionAndBottle(Position("", "", false, 0, 0, 0), null) }
                    adapter.notifyItemChanged(adapter.items.size - 1)
                    dialog.dismiss()
                }
            }
    }

    /**
     * Selected gives white text on gold; unselected gives gold text on veryTransparent.
     */
    private fun changeButtonStyle(button: Button, selected: Boolean) {

        with(button) {
            val textColor =
                takeFirstIf(selected, com.dalbeto.app.android.R.color.white, com.dalbeto.app.android.R.color.gold)
            val backgroundTint =
                takeFirstIf(selected, com.dalbeto.app.android.R.color.gold, com.dalbeto.app.android.R.color.veryTransparent)
            backgroundTintList = ContextCompat.getColorStateList(this@PlacingBottleActivity, backgroundTint)
            setTextColor(ContextCompat.getColor(this@PlacingBottleActivity, textColor))
        }
    }

    companion object {
        private const val PUT_BOTTLE_EXTRA = "PUT_BOTTLE_EXTRA"
        const val POSITIONS_RESULT = "POSITIONS_RESULT"
        const val PUT_BOTTLE_ID_RESULT = "PUT_BOTTLE_ID_RESULT"
        const val STORAGE_QUANTITY_RESULT = "STORAGE_QUANTITY_RESULT"

        /**
         * The PutBottle is serialized with Bundlizer under the private key that onCreate reads
         * back.
         */
        fun getStartIntent(context: Context, putBottle: PutBottle): Intent {
            return Intent(context, PlacingBottleActivity::class.java)
                .putExtra(PUT_BOTTLE_EXTRA, Bundlizer.bundle(PutBottle.serializer(), putBottle))
        }
    }
}
