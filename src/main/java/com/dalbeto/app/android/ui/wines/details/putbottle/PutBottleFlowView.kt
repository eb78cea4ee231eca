/*
 * Runs a modal flow for placing a put-bottle operation's bottles into a connected cellar. A
 * non-cancelable main dialog shows positioned bottles against the requested quantity and offers
 * finish, a secondary e-sommelier dialog, a storage dialog and cancel. start() must run first,
 * because it begins observing the operation and creates mainDialog. putBottleUpdated pushes new
 * PutBottle snapshots into the shared PutBottleState and refreshes whichever progress bars are
 * showing. Finishing, or confirming storage from the missing-bottles path, stops observation and
 * asks WineDetailsPresenter to validate with state.storageQuantity; cancel requests deletion, and
 * the result callbacks close the main dialog.
 */
package com.dalbeto.app.android.ui.wines.details.putbottle

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.presentation.wine.details.WineDetailsPresenter

/**
 * PutBottleState carries the current PutBottle and the chosen storage quantity across all the
 * dialogs this class opens.
 */
class PutBottleFlowView(
    private val context: BaseActivity,
    private val presenter: WineDetailsPresenter,
    private val putBottlePresenter: PutBottlePresenter,
    private val state: PutBottleState
) {

    companion object {
        private const val MAX_QUANTITY_CONNECTED_CELLAR = 12
    }

    /**
     * Set only by start(); putBottleUpdated, putBottleDeleted or deletePutBottleFailed called
     * earlier throw UninitializedPropertyAccessException.
     */
    private lateinit var mainDialog: AlertDialog
    /**
     * Non-null only while the e-sommelier dialog is open; each of its buttons clears it so
     * updateProgress stops touching a dismissed dialog.
     */
    private var esommelierDialog: AlertDialog? = null

    fun putBottleUpdated(update: PutBottle) {
        state.putBottle = update
        updateProgress()
    }

    fun start(): PutBottleFlowView {
        // Observation is keyed by the operation id taken from state at start time.
        putBottlePresenter.observePutBottle(state.putBottle.id)

        mainDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.bottle_add_wine_to_cellar_connected_positioning_title)
            .setMessage(R.string.bottle_add_wine_to_cellar_connected_positioning_description)
            .setView(R.layout.dialog_positioning_connected_cellar)
            .setCancelable(false)
            .show()

        // The views exist only after show(), and findViewById returns null for ids absent from the
        // inflated layout, hence the nullable handling below.
        val doneButton = mainDialog.findViewById<Button>(R.id.doneButton)
        val eSommelierButton = mainDialog.findViewById<Button>(R.id.esommelierButton)
        val storageButton = mainDialog.findViewById<Button>(R.id.storageButton)

        val cancelButton = mainDialog.findViewById<Button>(R.id.cancelButton)
        val progressBar = mainDialog.findViewById<View>(R.id.loader)
        val quantityProgress = mainDialog.findViewById<ProgressBar>(R.id.quantityLeftProgress)

        doneButton?.let {
            it.setOnClickListener {
                when {
                    // Finishing needs positions to cover the quantity, e.g. quantity 6 with 4
                    // positions opens the missing-bottles dialog, while 6 or more validates with
                    // an empty list and the stored storage quantity.
                    state.putBottle.positions.size >= state.putBottle.quantity -> {
                        mainDialog.dismiss()

                        putBottlePresenter.stopObservingPutBottle()

                        presenter.validatePutBottle(state.putBottle.id, listOf(), state.storageQuantity)
                    }
                    else -> {
                        showMissingBottles()
                    }
                }
            }


        }

        eSommelierButton?.let {
            it.setOnClickListener {
                showESommelier()
            }
        }

        storageButton?.let {
            it.setOnClickListener {
                showPutInStorage(false)
            }
        }

        cancelButton?.let {
            it.setOnClickListener {
                // Every control is hidden and the loader shown; since the dialog is not cancelable
                // it stays until putBottleDeleted or deletePutBottleFailed dismisses it.
                doneButton?.visibility = View.GONE
                eSommelierButton?.visibility = View.GONE
                storageButton?.visibility = View.GONE
                it.visibility = View.GONE
                quantityProgress?.visibility = View.GONE
                progressBar?.visibility = View.VISIBLE

                putBottlePresenter.stopObservingPutBottle()

                presenter.deletePutBottle(state.putBottle.id)
            }
        }

        updateProgress()

        return this
    }

    private fun showESommelier() {
        // The status goes true when this dialog opens and back to false on each of its three
        // buttons.
        presenter.setESommelierStatus(state.putBottle.id, true)

        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.bottle_add_wine_to_cellar_positioning_e_sommelier_title)
            .setMessage(R.string.bottle_add_wine_to_cellar_positioning_e_sommelier_description)
            .setView(R.layout.dialog_positioning_e_sommelier)
            .setCancelable(false)
            .show()

        val progress = dialog.findViewById<ProgressBar>(R.id.quantityLeftProgress)
        progress?.let { progressValue ->
            try {
                // Progress is copied from state once here; later changes arrive through
                // updateProgress while esommelierDialog is set.
                progressValue.max = state.putBottle.quantity
                progressValue.progress = state.putBottle.positions.size
            } catch (exception: Exception) {
            }
        }

        val doneButton = dialog.findViewById<Button>(R.id.doneButton)
        doneButton?.setOnClickListener {
            dialog.dismiss()

            esommelierDialog = null

            presenter.setESommelierStatus(state.putBottle.id, false)
        }

        val storageButton = dialog.findViewById<Button>(R.id.storageButton)
        storageButton?.setOnClickListener {
            dialog.dismiss()

            esommelierDialog = null

            presenter.setESommelierStatus(state.putBottle.id, false)

            // Storage is opened in non-validating mode, so confirming it only records a quantity
            // and the main dialog stays open.
            showPutInStorage(false)
        }

        val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)
        cancelButton?.setOnClickListener {
            dialog.dismiss()

            esommelierDialog = null

            presenter.setESommelierStatus(state.putBottle.id, false)
        }

        // Stored last, after the buttons are wired, so updateProgress can refresh this dialog
        // while it is shown.
        esommelierDialog = dialog
    }

    private fun showMissingBottles() {
        val positioned = state.putBottle.positions.size

        // With quantity 6 and 4 positioned, the first line is pluralized on 4 with arguments 4 and
        // 6, the second on 2 with argument 2, followed by a fixed third line.
        val message = "${context.resources.getQuantityString(
            R.plurals.bottle_add_wine_to_cellar_positioning_connected_missing_description_1,
            positioned,
            positioned,
            state.putBottle.quantity
        )}\n" +
                context.resources.getQuantityString(
                    R.plurals.bottle_add_wine_to_cellar_positioning_connected_missing_description_2,
                    state.putBottle.quantity - positioned,
                    state.putBottle.quantity - positioned
                ) + "\n${context.getString(R.string.bottle_add_wine_to_cellar_positioning_connected_missing_description_3)}"

        // The negative choice only closes this dialog, leaving the main dialog open to rearrange
        // bottles; the positive choice opens storage in validating mode.
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.bottle_add_wine_to_cellar_positioning_connected_missing_title)
            .setMessage(message)
            .dalbeto(
                negativeText = R.string.bottle_add_wine_to_cellar_positioning_connected_missing_replace_bottles,
                positiveText = R.string.bottle_add_wine_to_cellar_positioning_connected_missing_storage,
                onNegative = { dialog ->
                    dialog.dismiss()
                },
                onPositive = { _, _ ->
                    showPutInStorage(true)
                }
            )
    }

    /**
     * When validatePositioning is true, confirming also stops observation, validates and closes
     * the main dialog; when false, it only saves the quantity for a later Done.
     */
    private fun showPutInStorage(validatePositioning: Boolean) {
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.bottle_add_wine_to_cellar_positioning_storage_title)
            .setMessage(R.string.bottle_add_wine_to_cellar_positioning_storage_description)
            .setView(R.layout.dialog_positioning_storage)
            .setCancelable(false)
            .show()

        val cancelButton = dialog.findViewById<Button>(R.id.dialogDalbetoNegativeButton)
        cancelButton?.setOnClickListener {
            dialog.dismiss()
        }

        val quantity = dialog.findViewById<AddSubstractInputText>(R.id.quantity)
        quantity?.let { quantityView ->
            quantityView.setValue(state.storageQuantity)
            quantityView.setValueFormatter { quantity -> "$quantity" }
            quantityView.setValueValidator { quantity -> quantity >= 0 }
        }

        val confirmButton = dialog.findViewById<Button>(R.id.dialogDalbetoPositiveButton)
        confirmButton?.setOnClickListener {
            // Falls back to 0 when the quantity view is missing from the layout.
            state.storageQuantity = quantity?.value ?: 0

            if (validatePositioning) {
                putBottlePresenter.stopObservingPutBottle()

                presenter.validatePutBottle(state.putBottle.id, listOf(), state.storageQuantity)

                mainDialog.dismiss()
            }

            dialog.dismiss()
        }
    }

    private fun updateProgress() {
        // Max is the requested quantity and progress the positioned count, so 3 of 6 shows the bar
        // half filled.
        val progress = mainDialog.findViewById<ProgressBar>(R.id.quantityLeftProgress)
        progress?.let { progressValue ->
            progressValue.max = state.putBottle.quantity
            progressValue.progress = state.putBottle.positions.size
        }

        // Only refreshed while the e-sommelier dialog is open, since its buttons reset the field
        // to null.
        esommelierDialog?.let { esommelierDialogView ->
            val progress = esommelierDialogView.findViewById<ProgressBar>(R.id.quantityLeftProgress)
            progress?.let { progressValue ->
                try {
                    progressValue.max = state.putBottle.quantity
                    progressValue.progress = state.putBottle.positions.size
                } catch (exception: Exception) {
                }
            }
        }
    }

    /**
     * Called once deletion completes; the loader shown by cancel disappears with the dialog.
     */
    fun putBottleDeleted() {
        mainDialog.dismiss()
    }

    /**
     * A failed deletion also closes the main dialog, ending the flow the same way as success.
     */
    fun deletePutBottleFailed() {
        mainDialog.dismiss()
    }

}
