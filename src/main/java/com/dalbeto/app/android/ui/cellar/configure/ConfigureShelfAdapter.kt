/*
 * Binds a list of shelf slots to rows that show a shelf's title, name, level count and place
 * count, or an "empty" label when the slot holds no shelf. The adapter never changes shelves
 * itself: install and remove pass the whole SelectableShelf to the Listener, renaming passes the
 * shelf id and an optional name, and level edits pass the id, the new count and what to do with
 * bottles. Renaming and level editing open Material dialogs inflated from layouts. Their inner
 * views are looked up only after show(), once the dialog content exists. Because rows are
 * recycled, setData sets or clears every listener and visibility on each bind.
 */
package com.dalbeto.app.android.ui.cellar.configure

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText
import com.dalbeto.app.common.utils.nullIfEmpty
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.operations.RemoveShelfLevelBottlesAction

class ConfigureShelfAdapter(
    private val listener: Listener
) : DalbetoBaseAdapter<ConfigureShelfAdapter.SelectableShelf, ConfigureShelfAdapter.ConfigureShelfViewHolder>() {

    /**
     * Shelf reference ids whose level count may be changed. setData compares each shelf's
     * shelfReferenceId against this list at bind time, so a new list affects only rows bound
     * afterwards.
     */
    var editableReferences = emptyList<String>()

    /**
     * position is the zero-based slot index, shown as position + 1 in the default title. A null
     * shelfStructure marks an empty slot.
     */
    data class SelectableShelf(
        val position: Int,
        var shelfStructure: ShelfStructure?
    )

    interface Listener {
        fun onInstallShelfClicked(shelfData: SelectableShelf)
        fun onRemoveShelfClicked(shelfData: SelectableShelf)
        fun onRenameShelfClicked(shelfId: String, newName: String?)
        // The default NO_CHANGE is sent when levels increase. A decrease first goes through the
        // warning dialog, which sends STORAGE or DELETE instead.
        fun onEditShelfLevelsClicked(
            shelfId: String,
            levels: Int,
            shelfLevelBottlesAction: RemoveShelfLevelBottlesAction = RemoveShelfLevelBottlesAction.NO_CHANGE
        )
    }

    /**
     * Every row uses the same layout and viewType is ignored. Passing the parent gives the view
     * its layout params without attaching it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigureShelfViewHolder {
        return ConfigureShelfViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_configure_shelf, parent, false)
        )
    }

    inner class ConfigureShelfViewHolder(
        itemView: View
    ) : DalbetoBaseViewHolder<SelectableShelf>(itemView) {

        var shelfStructure: ShelfStructure? = null

        /**
         * setData covers both the filled and the empty slot, so a recycled row never keeps the
         * previous shelf's state.
         */
        override fun setData(data: SelectableShelf, position: Int) = with(itemView) {
            this@ConfigureShelfViewHolder.shelfStructure = data.shelfStructure
            val shelfIsEmpty = data.shelfStructure == null

            val emptyLabel: TextView = findViewById(R.id.emptyShelf)
            val shelfName: TextView = findViewById(R.id.shelfName)
            val shelfLevelContainer: ConstraintLayout = findViewById(R.id.shelfLevelsContainer)
            val shelfLevels: TextView = findViewById(R.id.shelfLevels)
            val shelfLevelsCountEditionIcon: ImageButton =
                findViewById(R.id.shelfLevelsEditCountIcon)
            val shelfSpacesCount: TextView = findViewById(R.id.shelfPositions)
            val removeButton: ImageButton = findViewById(R.id.deleteShelfButton)
            val detailsContainer: ConstraintLayout = findViewById(R.id.detailsContainer)
            val detailsTitle: TextView = findViewById(R.id.level)
            val renameIcon: ImageButton = findViewById(R.id.levelEditNameIcon)

            emptyLabel.visibleIf(shelfIsEmpty)
            shelfName.visibleIf(!shelfIsEmpty)
            shelfSpacesCount.visibleIf(!shelfIsEmpty)
            removeButton.visibleIf(!shelfIsEmpty)
            shelfLevelContainer.visibleIf(!shelfIsEmpty)

            // Alpha is picked between ALPHA_FOR_EMPTY and full opacity depending on shelfIsEmpty.
            detailsContainer.alpha = takeFirstIf(shelfIsEmpty, ALPHA_FOR_EMPTY, 1F)
            detailsTitle.alpha = takeFirstIf(shelfIsEmpty, ALPHA_FOR_EMPTY, 1F)

            // An empty slot reports 0 places, which selects the zero plural form below.
            val count = data.shelfStructure?.positions?.size ?: 0
            // A non-empty custom name wins. Otherwise the numbered label is used, e.g. position 2
            // is shown as level 3.
            detailsTitle.text =
                data.shelfStructure?.shelf?.customName?.nullIfEmpty() ?: context.getString(
                    R.string.cellar_edit_configure_shelves_cell_level,
                    data.position + 1
                )
            // The `?: run` branch runs only for empty slots. The let block ends with an if/else
            // whose value is Unit, never null, so it cannot fall through to run.
            data.shelfStructure?.let { structure ->
                val currentShelf = structure.shelf
                detailsTitle.setOnClickListener {
                    showChangeShelfNameDialog(
                        context = context,
                        data = data,
                        shelfId = currentShelf.id
                    )
                }
                renameIcon.setOnClickListener {
                    showChangeShelfNameDialog(
                        context = context,
                        data = data,
                        shelfId = currentShelf.id
                    )
                }
                // Set back to visible because a recycled row may have hidden it while showing an
                // empty slot.
                renameIcon.visibility = View.VISIBLE
                // Levels count can only be edited for shelves with an editable reference
                if (editableReferences.contains(currentShelf.shelfReferenceId)) {
                    shelfLevelsCountEditionIcon.setOnClickListener {
                        // A fresh dialog is built on every click. Its views are then configured
                        // after show().
                        val dialog = MaterialAlertDialogBuilder(context)
                            .setTitle(R.string.cellar_edit_configure_shelves_edit_levels_alert_title)
                            .setMessage(R.string.cellar_edit_configure_shelves_edit_levels_alert_description)
                            .setView(R.layout.dialog_edit_shelf_levels_count)
                            .create()
                        dialog.show()

                        val levelsSelector =
                            dialog.findViewById<AddSubstractInputText>(R.id.levelsCountSelector)
                        levelsSelector?.setValueFormatter { it.toString() }
                        // The validator accepts only counts from minLevels to maxLevels, both ends
                        // inclusive.
                        levelsSelector?.setValueValidator { value ->
                            with(currentShelf) {
                                return@with (value in minLevels..maxLevels)
                            }
                        }
                        // The selector starts at the current level count capped at maxLevels, e.g.
                        // levelsCount 8 with maxLevels 6 starts at 6. If the structure has
                        // meanwhile become null, the fallback of 99 is capped the same way.
                        levelsSelector?.setValue(
                            minOf(
                                data.shelfStructure?.levelsCount ?: 99,
                                currentShelf.maxLevels
                            )
                        )

                        dialog.findViewById<TextView>(R.id.minMaxLevelsLimit)?.text =
                            dialog.context.resources.getString(
                                R.string.cellar_edit_configure_shelves_edit_levels_alert_helper,
                                currentShelf.minLevels,
                                currentShelf.maxLevels
                            )

                        dialog.findViewById<Button>(R.id.saveShelfLevelsButton)
                            ?.setOnClickListener {
                                // If the selector or its value is missing, the handler returns and
                                // the dialog stays open.
                                val selectedLevels = levelsSelector?.value
                                    ?: return@setOnClickListener

                                // The value is compared with the count captured at bind time. With
                                // 5 levels, choosing 3 opens the warning, 7 calls the listener
                                // with NO_CHANGE, and 5 sends nothing. The dialog closes in all
                                // three cases.
                                if (selectedLevels < structure.levelsCount) {
                                    openWarningDialog(currentShelf.id, selectedLevels)
                                } else if (selectedLevels != structure.levelsCount) {
                                    listener.onEditShelfLevelsClicked(
                                        shelfId = currentShelf.id,
                                        levels = selectedLevels
                                    )
                                }
                                dialog.dismiss()
                            }
                        dialog.findViewById<Button>(R.id.cancelButton)
                            ?.setOnClickListener { dialog.dismiss() }
                    }
                    shelfLevelsCountEditionIcon.visibility = View.VISIBLE
                } else {
                    // The handler is cleared so that a recycled row does not keep another shelf's
                    // level editor.
                    shelfLevelsCountEditionIcon.setOnClickListener(null)
                    shelfLevelsCountEditionIcon.visibility = View.GONE
                }
            } ?: run {
                // An empty slot offers neither renaming nor level editing, so all of these
                // handlers and icons are removed.
                detailsTitle.setOnClickListener(null)
                renameIcon.setOnClickListener(null)
                renameIcon.visibility = View.GONE
                shelfLevelsCountEditionIcon.setOnClickListener(null)
                shelfLevelsCountEditionIcon.visibility = View.GONE
            }

            // The name is null for an empty slot, whose name view was hidden above.
            shelfName.text = data.shelfStructure?.shelf?.name
            // The levels count serves both as the plural quantity and as the formatted number, and
            // is 0 when the slot is empty.
            shelfLevels.text = context.resources.getQuantityString(
                R.plurals.cellar_edit_configure_shelves_edit_levels_label,
                data.shelfStructure?.levelsCount ?: 0,
                data.shelfStructure?.levelsCount ?: 0
            )
            shelfSpacesCount.text = context.resources.getQuantityString(
                R.plurals.cellar_edit_configure_shelves_cell_places,
                count,
                count
            )

            // Both handlers are attached on every bind. Which one the user can reach depends on
            // the visibility set at the top of setData.
            emptyLabel.setOnClickListener {
                listener.onInstallShelfClicked(data)
            }
            removeButton.setOnClickListener {
                listener.onRemoveShelfClicked(data)
            }
        }

        /**
         * The shelf shrinks only if the user picks what happens to bottles on the removed levels:
         * moving them to storage or deleting them. Cancel sends no callback, so the level count
         * stays as it was.
         */
        private fun openWarningDialog(shelfId: String, newLevelsCount: Int) {
            val dialog = MaterialAlertDialogBuilder(itemView.context)
                .setTitle(R.string.common_warning)
                .setMessage(R.string.cellar_edit_configure_shelves_edit_levels_deletion_warning_message)
                .setView(R.layout.dialog_edit_shelf_levels_warning)
                .create()
            dialog.show()

            dialog.findViewById<Button>(R.id.moveStorageButton)
                ?.setOnClickListener {
                    listener.onEditShelfLevelsClicked(
                        shelfId, newLevelsCount, RemoveShelfLevelBottlesAction.STORAGE
                    )
                    dialog.dismiss()
                }
            dialog.findViewById<Button>(R.id.removeBottlesButton)
                ?.setOnClickListener {
                    listener.onEditShelfLevelsClicked(
                        shelfId, newLevelsCount, RemoveShelfLevelBottlesAction.DELETE
                    )
                    dialog.dismiss()
                }
            dialog.findViewById<Button>(R.id.cancelButton)
                ?.setOnClickListener { dialog.dismiss() }
        }

        /**
         * The hint shows the default numbered label, and the field is prefilled with the current
         * custom name. An empty field is sent as null, which makes the title fall back to the
         * numbered label on the next bind.
         */
        private fun showChangeShelfNameDialog(
            context: Context, data: SelectableShelf, shelfId: String
        ) {
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.cellar_edit_configure_shelves_edit_name_alert_title)
                .setMessage(R.string.cellar_edit_configure_shelves_edit_name_alert_description)
                .setView(R.layout.dialog_edit_shelf_name)
                .create()
            dialog.show()

            val editText = dialog.findViewById<TextInputEditText>(R.id.nameEditionEditText)
            editText?.hint = context.getString(
                R.string.cellar_edit_configure_shelves_cell_level,
                data.position + 1
            )
            editText?.setText(data.shelfStructure?.shelf?.customName ?: "")

            dialog.findViewById<Button>(R.id.saveShelfNameButton)
                ?.setOnClickListener {
                    listener.onRenameShelfClicked(shelfId, editText?.text.toString().nullIfEmpty())
                    dialog.dismiss()
                }
            dialog.findViewById<Button>(R.id.cancelButton)
                ?.setOnClickListener { dialog.dismiss() }
        }
    }

    companion object {
        /**
         * The alpha used for the details container and title while the slot is empty.
         */
        private const val ALPHA_FOR_EMPTY = 0.6F
    }
}
