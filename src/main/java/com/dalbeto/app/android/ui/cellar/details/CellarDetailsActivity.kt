/*
 * Shows one cellar's details from a CellarInfo that getStartIntent serializes into the intent and
 * onCreate reads back. onCreate finds the views, then unbundles the info and asks the presenter
 * for the cellar structure by id. It then wires the header, nameplate and shelves clicks and fills
 * the text fields straight from the info. The presenter answers through structureLoaded or
 * loadStructureFailed. structureLoaded fills the shelf count and stores the device that the
 * connected-cellar dialog reads later.
 */
package com.dalbeto.app.android.ui.cellar.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.afollestad.vvalidator.util.hide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.configure.ConfigureShelvesActivity
import com.dalbeto.app.android.ui.cellar.edit.EditCellarActivity
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.DalbetoToast
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.wines.details.ShowWinePictureActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.CellarStructure
import com.dalbeto.app.common.domain.models.Device
import com.dalbeto.app.common.presentation.cellars.details.CellarDetailPresenter

import dev.ahmedmourad.bundlizer.bundle
import dev.ahmedmourad.bundlizer.unbundle

class CellarDetailsActivity : BaseActivity(), CellarDetailPresenter.View {

    /**
     * Set only when the extra is present; otherwise the activity finishes and this stays
     * uninitialized.
     */
    private lateinit var cellarInfo: CellarInfo

    private lateinit var header: SimpleDalbetoHeader
    private lateinit var connectedCellarID: ConstraintLayout

    private lateinit var nameplate: ConstraintLayout
    private lateinit var shelves: ConstraintLayout
    private lateinit var divider16: View

    private lateinit var serialNumberText: TextView
    private lateinit var createdAtText: TextView
    private lateinit var updatedAtText: TextView
    private lateinit var boughtAtText: TextView
    private lateinit var commercialReferenceText: TextView
    private lateinit var bottleCountText: TextView
    private lateinit var shareCountText: TextView
    private lateinit var levelCountText: TextView
    private lateinit var shelveAmountText: TextView

    /**
     * Null until structureLoaded delivers a device, so a dialog opened before then gets a null
     * message.
     */
    private var device: Device? = null

    // Looked up in the container on first use; a missing binding is an error
    private val presenter: CellarDetailPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarDetailPresenter::class)
            ?: throw Exception("Binding does not exists for type : ${CellarDetailPresenter::class}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cellar_details)

        presenter.attachView(this)

        header = findViewById(R.id.header)

        nameplate = findViewById(R.id.nameplate)
        shelves = findViewById(R.id.shelves)
        divider16 = findViewById(R.id.divider16)

        serialNumberText = findViewById(R.id.serialNumberText)
        createdAtText = findViewById(R.id.createdAtText)
        updatedAtText = findViewById(R.id.updatedAtText)
        boughtAtText = findViewById(R.id.boughtAtText)
        commercialReferenceText = findViewById(R.id.commercialReferenceText)
        bottleCountText = findViewById(R.id.bottleCountText)
        shareCountText = findViewById(R.id.shareCountText)
        levelCountText = findViewById(R.id.levelCountText)
        connectedCellarID = findViewById(R.id.connectedCellarID)
        shelveAmountText = findViewById(R.id.shelveAmountText)


        // The views must already be found here, because the helpers below write to the lateinit
        // view fields. A missing extra just finishes the screen.
        intent.getBundleExtra(CELLAR_INFO_EXTRA)?.let {
            cellarInfo = it.unbundle(CellarInfo.serializer())
            // The result comes back asynchronously through structureLoaded or loadStructureFailed,
            // not as a return value.
            presenter.getCellarStructure(cellarInfo.cellar.id)
            updateSettingsView()
            eventsSettings()
        } ?: finish()
    }

    private fun updateSettingsView() {
        header.onLeftIconClicked {
            finish()
        }

        header.onRightIconClicked {
            startActivity(
                EditCellarActivity.getStartIntent(
                    this,
                    cellarInfo
                )
            )
        }

        // listOfNotNull passes an empty list when there is no signage picture and a one-item list
        // otherwise.
        nameplate.setOnClickListener { startActivity(ShowWinePictureActivity.getStartIntent(this, listOfNotNull(cellarInfo.cellar.signagePicture))) }

        // Only non-e-cellars get a visible, clickable shelves row. The divider is toggled with it
        // so no stray separator remains.
        if (!cellarInfo.cellar.isECellar) {
            shelves.visibility = View.VISIBLE
            divider16.visibility = View.VISIBLE
            shelves.setOnClickListener {
                startActivity(
                    ConfigureShelvesActivity.getStartIntent(
                        this,
                        cellarInfo.cellar.id
                    )
                )
            }
        } else {
            shelves.visibility = View.GONE
            divider16.visibility = View.GONE
        }
    }

    private fun eventsSettings() {
        serialNumberText.text = cellarInfo.cellar.serialNumber
        // The day/month/year pattern renders, for example, 5 March 2021 as "05/03/2021". The
        // purchase date below is optional, so that field may be set to null.
        createdAtText.text = cellarInfo.cellar.createdAtDateTime.format("dd/MM/yyyy")
        updatedAtText.text = cellarInfo.cellar.editedAtDateTime.format("dd/MM/yyyy")
        boughtAtText.text = cellarInfo.cellar.buyAtDateTime?.format("dd/MM/yyyy")
        commercialReferenceText.text = cellarInfo.cellar.cellarReferenceName
        bottleCountText.text = cellarInfo.cellar.bottleCount.toString()
        // Counts only the other users the cellar is shared with, excluding the current one.
        shareCountText.text = cellarInfo.usersExceptMe.size.toString()
        // Shows the allowed shelf range, e.g. minShelves 2 and maxShelves 6 give "2 - 6".
        levelCountText.text = "${cellarInfo.cellar.minShelves} - ${cellarInfo.cellar.maxShelves}"
        // Initial visibility follows isConnected. structureLoaded can still hide the row later
        // when no device comes back.
        connectedCellarID.visibleIf(cellarInfo.cellar.isConnected)
        connectedCellarID.setOnClickListener {
            // The dalbeto extension gets a handler that only dismisses the dialog. The message is
            // whatever device is stored at click time.
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.common_terminate)
                .setMessage(device?.macAddress)
                .dalbeto { dialog, _ ->
                    dialog.dismiss()
                }
        }
    }

    /**
     * Only an error toast is shown; the fields filled from cellarInfo stay as they are.
     */
    override fun loadStructureFailed() {
        DalbetoToast.make(this)
            .title(R.string.alert_error_title)
            .description(R.string.alert_error_default_description)
            .show()
    }

    override fun structureLoaded(structure: CellarStructure, device: Device?) {
        // Shows how many shelves the loaded structure has, e.g. three shelves give "3".
        shelveAmountText.text = structure.shelves.size.toString()

        // A null device hides the connected row even if isConnected was true. A previously stored
        // device is not cleared in that case.
        if (device == null) {
            connectedCellarID.hide()
        } else {
            this.device = device
        }
    }

    companion object {

        private const val CELLAR_INFO_EXTRA = "CELLAR_INFO_EXTRA"

        /**
         * Uses the same key and serializer that onCreate uses to unbundle, so the two must change
         * together.
         */
        fun getStartIntent(context: Context, cellarInfo: CellarInfo) =
            Intent(context, CellarDetailsActivity::class.java).also {
                it.putExtra(CELLAR_INFO_EXTRA, cellarInfo.bundle(CellarInfo.serializer()))
            }
    }
}
