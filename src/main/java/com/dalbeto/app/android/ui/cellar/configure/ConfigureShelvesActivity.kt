/*
 * Lets the user lay out the shelves of one cellar. The cellar id comes from the launch intent and
 * is sent to the presenter, which answers through the View callbacks. cellarStructureLoaded turns
 * the structure into one row per possible shelf position, with empty slots included. Install,
 * remove, rename, level-edit and drag actions go to the presenter. Most success callbacks reload
 * the whole structure. The presenter must be attached before the first load, and structure must be
 * set by a load before any handler that reads it runs.
 */
package com.dalbeto.app.android.ui.cellar.configure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.configure.ConfigureShelfAdapter.ConfigureShelfViewHolder
import com.dalbeto.app.android.ui.cellar.configure.ConfigureShelfAdapter.SelectableShelf
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.ItemMoveCallback
import com.dalbeto.app.android.ui.utils.ItemMoveCallback.ItemTouchHelperContract
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.select.SelectInListFragment
import com.dalbeto.app.android.ui.utils.select.SelectInListItem
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.android.utils.vibratePhone
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.CellarStructure
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.operations.MoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfLevelBottlesAction
import com.dalbeto.app.common.presentation.cellars.configure.ConfigureShelvesPresenter

import io.github.aakira.napier.Napier

import java.util.Collections

import kotlin.LazyThreadSafetyMode

/**
 * Serves as the presenter's View, the adapter's row listener and the drag contract for the shelf
 * list, so every shelf interaction enters and leaves through this class.
 */
class ConfigureShelvesActivity : BaseActivity(),
    ConfigureShelvesPresenter.View,
    ConfigureShelfAdapter.Listener,
    ItemTouchHelperContract<ConfigureShelfViewHolder> {

    companion object {
        const val CELLAR_ID_EXTRA = "CELLAR_ID_EXTRA"
        const val SELECT_SHELF_TO_CREATE = "SELECT_SHELF_TO_CREATE"
        /**
         * Puts the cellar id in CELLAR_ID_EXTRA; onCreate closes the screen when that extra is
         * missing.
         */
        fun getStartIntent(context: Context, cellarId: String): Intent =
            Intent(context, ConfigureShelvesActivity::class.java).apply {
                putExtra(CELLAR_ID_EXTRA, cellarId)
            }
    }

    // Resolved from the Koin container on first access
    private val presenter: ConfigureShelvesPresenter by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(ConfigureShelvesPresenter::class)
            ?: throw Exception("Binding does not exists for type : ${ConfigureShelvesPresenter::class}")) as ConfigureShelvesPresenter
    }
    /**
     * The adapter gets this activity as its Listener, so row button clicks come back to the
     * on...Clicked methods below.
     */
    private val adapter = ConfigureShelfAdapter(this)

    private lateinit var loader: View
    private lateinit var header: SimpleDalbetoHeader
    private lateinit var shelves: RecyclerView

    /**
     * Only cellarStructureLoaded sets this. Reading it earlier, for example from a click before
     * the first load returns, throws UninitializedPropertyAccessException.
     */
    internal lateinit var structure: CellarStructure
    /**
     * Kept so that a cancelled move or removal, and shelfMoved, can rebuild the rows without
     * asking the presenter for these references again.
     */
    private lateinit var editableReferences: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_configure_shelves)
        // Attached before getCellarStructure is called at the end of onCreate, so the load's
        // callbacks have a view to reach.
        presenter.attachView(this)

        header = findViewById(R.id.header)
        shelves = findViewById(R.id.shelves)
        loader = findViewById(R.id.loader)

        shelves.layoutManager = LinearLayoutManager(this)
        // The lambda is true only for rows that hold an installed shelf, so empty slots are told
        // apart from real shelves during drags.
        val callback = ItemMoveCallback(ConfigureShelfViewHolder::class.java, this) {
            it.shelfStructure != null
        }
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(shelves)
        shelves.adapter = adapter

        header.onLeftIconClicked {
            finish()
        }

        // Retrieves the extra and trigger the load
        intent.getStringExtra(CELLAR_ID_EXTRA)?.let {
            // If the extra is absent, the let yields null and the elvis branch finishes the
            // activity instead of loading.
            presenter.getCellarStructure(it)
        } ?: finish()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showLoading(show: Boolean, key: Any) {
        // The key is ignored; every request shares the same single loader view.
        loader.visibleIf(show)
    }

    /**
     * Builds exactly maxShelves slots, then fills the occupied ones by position. For example, with
     * maxShelves 4 and shelves at positions 0 and 2, the rows are shelf, empty, shelf, empty.
     * Every shelf position must lie in 0 until maxShelves, or the index lookup throws.
     */
    override fun cellarStructureLoaded(structure: CellarStructure, editableReferences: List<String>) {
        this.structure = structure
        this.editableReferences = editableReferences
        // Create the list of selectable items
        val items = mutableListOf<SelectableShelf>()
        repeat(structure.cellar.maxShelves) {
            // The index always equals the current list size here, so this appends in order.
            items.add(it, SelectableShelf(it, null))
        }
        structure.shelves.forEach {
            items[it.shelf.position].shelfStructure = it
        }
        // Set before setItems so that the rows bind with the current references.
        adapter.editableReferences = editableReferences
        adapter.setItems(items)
    }

    override fun getCellarStructureFailed() {
        Toast.makeText(this, "FAILED", Toast.LENGTH_SHORT).show()
    }

    override fun onInstallShelfClicked(shelfData: SelectableShelf) {
        // The first compatible shelf is preselected. When the list is empty, the dialog shows the
        // no-configurable-shelves message instead of a description.
        val shelves = structure.compatibleShelves
        SelectInListFragment.newInstance(
            R.string.cellar_edit_configure_shelves_add_shelf_title,
            description = shelves.isEmpty().takeFirstIf(R.string.cellar_edit_configure_shelves_no_configurable_shelves, null),
            items = shelves.mapIndexed { index, shelf ->
                SelectInListItem(
                    id = shelf.shelf.id,
                    name = shelf.shelf.name,
                    isSelected = index == 0
                )
            },
            allowMultiSelection = false,
            allowAllDeselected = false
        )
            .setOnValidated { selected ->
                // Add shelf to the cellar
                selected.firstOrNull()?.let { shelf ->
                    if (shelfData.shelfStructure == null) {
                        // Adds only into a slot that is still empty. On success, shelfAdded
                        // reloads the structure, and that load redraws the row.
                        presenter.addShelf(structure.cellar.id, shelf.id, shelfData.position)
                    }
                }
                // Returns Unit explicitly as the value of the validation lambda.
                Unit
            }
            .show(supportFragmentManager, SELECT_SHELF_TO_CREATE)
    }

    override fun onRemoveShelfClicked(shelfData: SelectableShelf) {
        // Removing an empty slot does nothing.
        shelfData.shelfStructure?.let {
            removeShelf(it.shelf)
        }
    }

    override fun onEditShelfLevelsClicked(
        shelfId: String,
        levels: Int,
        shelfLevelBottlesAction: RemoveShelfLevelBottlesAction
    ) {
        // On success, shelfLevelsEdited reloads the structure.
        presenter.editShelfLevels(
            cellarId = structure.cellar.id,
            shelfId = shelfId,
            levelsCount = levels,
            shelfLevelBottlesAction = shelfLevelBottlesAction
        )
    }

    /**
     * Called when a dragged row is dropped.
     */
    override fun onRowClear(toPosition: Int, myViewHolder: ConfigureShelfViewHolder) {
        structure.shelves.none {
            (myViewHolder.shelfStructure != null)
                    && (myViewHolder.shelfStructure?.shelf?.position == it.shelf.position)
        }

        // Request the move with the backend
        if ((myViewHolder.shelfStructure != null) && (myViewHolder.shelfStructure?.shelf?.position != toPosition)) {
            // A move is requested only for a real shelf whose stored position differs from the
            // drop position, so dropping a shelf back where it started sends nothing.
            val shelf = myViewHolder.shelfStructure
            moveShelfToPosition(shelf!!.shelf, toPosition)
        }
    }

    override fun shelfAdded(shelf: Shelf) {
        // Reloads the full structure instead of patching the list, so the new shelf appears at its
        // server-side position.
        presenter.getCellarStructure(structure.cellar.id)
    }

    override fun shelfCreationFailed() {
        showError(R.string.error_unknown)
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Dragging up, from 3 to 2, gives 1; dragging down, from 2 to 3, gives -1.
        val countScroll = (fromPosition > toPosition).takeFirstIf(1, -1)
        // A row only swaps into an empty slot. Over an occupied slot the list stays unchanged, so
        // shelves never swap with each other while dragging.
        if (adapter.items[toPosition].shelfStructure == null) {
            // instant move
            Collections.swap(adapter.items, fromPosition, toPosition)
            adapter.notifyItemMoved(fromPosition, toPosition) // Move the selected item
            adapter.notifyItemMoved(toPosition + countScroll, fromPosition) // Move the shelf level above the selected item above to prevent double move offset
        }
    }

    override fun onRowSelected(position: Int, myViewHolder: ConfigureShelfViewHolder) {
        // Gives a short 100 ms vibration when a drag starts.
        vibratePhone(100L)
    }

    override fun shelfDeletionFailed() {
        showError(R.string.error_unknown)
    }

    override fun shelfDeletionFailedMinReached(min: Int) {
        // Logs the failure and hides the loader. It then shows an OK-only dialog whose pluralised
        // message uses min both to pick the plural form and as the value shown.
        Napier.e("Deleting shelf failed: min reached (${min})")
        showLoading(false)
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.alert_error_title)
            .setMessage(
                resources.getQuantityString(
                    R.plurals.cellar_edit_configure_shelves_deleted_failed_min_reached,
                    min,
                    min
                )
            )
            .dalbeto(positiveText = R.string.common_ok, hasNegative = false) { alert, _ ->
                alert.dismiss()
            }
    }

    override fun shelfLevelsEdited() {
        presenter.getCellarStructure(structure.cellar.id)
    }

    override fun shelfLevelsEditionFailed() {
        showError(R.string.error_unknown)
    }

    override fun shelfRenamed() {
        presenter.getCellarStructure(structure.cellar.id)
    }

    override fun shelfRenameFailed() {
        showError(R.string.cellar_edit_configure_shelves_edit_name_alert_error)
    }

    override fun onRenameShelfClicked(shelfId: String, newName: String?) {
        presenter.renameShelf(structure.cellar.id, shelfId, newName)
    }

    override fun shelfMoveFailed() {
        showError(R.string.error_unknown)
    }

    /**
     * Rebuilds the rows from the structure the presenter returns, without a reload. It reuses
     * editableReferences from the last load.
     */
    override fun shelfMoved(
        structure: CellarStructure,
        bottleDeleted: List<Bottle>,
        bottleStorage: List<Bottle>
    ) {
        cellarStructureLoaded(structure, editableReferences)
    }

    override fun shelfRemoved(cellarId: String, bottles: List<Bottle>, bottleAction: RemoveShelfBottleAction) {
        // Reloads with the cellar id the presenter reports back.
        presenter.getCellarStructure(cellarId)
    }

    /**
     * The first button moves the shelf with its bottles (NO_CHANGE), and the second sends the
     * bottles to storage. Cancelling rebuilds the rows from the stored structure, which undoes the
     * swap the drag already made on screen.
     */
    private fun moveShelfToPosition(shelf: Shelf, newPosition: Int) {
        showMultiSelectionPopup(
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.cellar_edit_configure_shelves_move_title)
                .setMessage(R.string.cellar_edit_configure_shelves_move_description),
            R.string.cellar_edit_configure_shelves_move_button_shelf_bottles, R.string.cellar_edit_configure_shelves_move_button_shelf_only,
            {
                presenter.moveShelf(shelf, newPosition, MoveShelfBottleAction.NO_CHANGE)
            },
            {
                presenter.moveShelf(shelf, newPosition, MoveShelfBottleAction.STORAGE)
            },
            {
                cellarStructureLoaded(structure, editableReferences)
            }
        )
    }

    /**
     * DELETE removes the shelf together with its bottles, while STORAGE keeps the bottles in
     * storage. Cancelling redraws the rows from the stored structure. A shelf without a cellarId
     * makes the !! throw.
     */
    private fun removeShelf(shelf: Shelf) {
        showMultiSelectionPopup(
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.cellar_edit_configure_shelves_delete_title)
                .setMessage(R.string.cellar_edit_configure_shelves_delete_description),
            R.string.cellar_edit_configure_shelves_delete_button_shelf_bottles, R.string.cellar_edit_configure_shelves_delete_button_shelf_only,
            {
                presenter.removeShelf(shelf.cellarId!!, shelf.id, RemoveShelfBottleAction.DELETE)
            },
            {
                presenter.removeShelf(shelf.cellarId!!, shelf.id, RemoveShelfBottleAction.STORAGE)
            },
            {
                cellarStructureLoaded(structure, editableReferences)
            }
        )
    }

// <editor-fold desc="Popup">

    @Suppress("DEPRECATION")
    private fun showMultiSelectionPopup(
        builder: MaterialAlertDialogBuilder,
        @StringRes raw1ButtonLabel: Int,
        @StringRes raw2ButtonLabel: Int,
        action1: () -> Unit,
        action2: () -> Unit,
        cancelAction: () -> Unit
    ) {
        // Back or outside-touch cancellation goes through the cancel listener. The cancel button
        // in the layout runs the same cancelAction by hand.
        val popup = builder
            .setView(R.layout.dialog_move_shelf)
            .setOnCancelListener { cancelAction.invoke() }
            .show()

        // A button missing from the layout is skipped by the safe call rather than failing.
        popup.findViewById<Button>(R.id.response1)?.let {
            // Lifts any height cap so that long labels are not clipped.
            it.maxHeight = Int.MAX_VALUE
            it.text = it.context.getString(raw1ButtonLabel)
            it.setOnClickListener {
                // dismiss does not fire the OnCancelListener, so each button runs only its own
                // action, once.
                popup.dismiss()
                action1.invoke()
            }
        }
        popup.findViewById<Button>(R.id.response2)?.let {
            it.maxHeight = Int.MAX_VALUE
            it.text = it.context.getString(raw2ButtonLabel)
            it.setOnClickListener {
                popup.dismiss()
                action2.invoke()
            }
        }
        popup.findViewById<Button>(R.id.cancel)?.let {
            it.setOnClickListener {
                popup.dismiss()
                // Restores the rows through the caller's cancelAction, just as a back-press
                // cancellation does.
                cancelAction.invoke()
            }
        }
    }

// </editor-fold desc="Popup">

}
