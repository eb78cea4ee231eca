/*
 * Shows one wine, and optionally one of its bottles, and drives the actions on them: editing,
 * deleting, stock alerts, adding bottles, marking a bottle as drunk, moving it and showing it in a
 * cellar. The activity is the view for two presenters: WineDetailsPresenter loads data and
 * performs operations, and PutBottlePresenter reports on a pending put-bottle request. Control
 * runs one way: a user action calls a presenter, and the presenter answers through one of the
 * override callbacks here, which render data or show dialogs. wineLoaded is the central callback;
 * it fills every field and rewires every click listener each time details load, and onResume
 * triggers that load. Adding bottles runs getCellarsForSelection, then readyToSelectCellar, then
 * the quantity popup, then addBottles, and ends in either the placing activity or an in-screen
 * put-bottle flow.
 */
package com.dalbeto.app.android.ui.wines.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.placing.PlacingBottleActivity
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.utils.DalbetoToast
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText
import com.dalbeto.app.android.ui.utils.text.TitleAndValueTextView
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.wines.details.associated.AssociatedBottlesActivity
import com.dalbeto.app.android.ui.wines.details.find.ShowBottlesInCellarActivity
import com.dalbeto.app.android.ui.wines.details.putbottle.PutBottleFlowView
import com.dalbeto.app.android.ui.wines.details.putbottle.PutBottlePresenter
import com.dalbeto.app.android.ui.wines.details.putbottle.PutBottleState
import com.dalbeto.app.android.ui.wines.details.select.SelectDrunkBottleActivity
import com.dalbeto.app.android.ui.wines.details.widgets.WineDetail
import com.dalbeto.app.android.ui.wines.edit.EditBottleActivity
import com.dalbeto.app.android.ui.wines.edit.EditWineActivity
import com.dalbeto.app.android.utils.centilitersStringValue
import com.dalbeto.app.android.utils.getStringResFromName
import com.dalbeto.app.android.utils.getColor
import com.dalbeto.app.common.utils.nullIfEmpty
import com.dalbeto.app.android.utils.setTextWithImage
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.BottleSize
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarFeature
import com.dalbeto.app.common.domain.models.PositionAndBottleIds
import com.dalbeto.app.common.domain.models.PositionAndShelf
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.UserBottle
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.presentation.wine.details.WineDetailsPresenter
import com.willy.ratingbar.ScaleRatingBar
import kotlin.math.roundToInt

/**
 * Both presenters are attached in onCreate and detached in onDestroy, so presenter callbacks can
 * only reach this view between those two points.
 */
class WineDetailsActivity : BaseActivity(), WineDetailsPresenter.View, PutBottlePresenter.View {
    internal val presenter: WineDetailsPresenter by PmwKoin.inject()
    private val putBottlePresenter: PutBottlePresenter by PmwKoin.inject()
    private lateinit var leftIcon: ImageView
    private lateinit var wineDetailHeader: WineDetail
    private lateinit var loader: View
    private lateinit var bottleInfoContainer: LinearLayout
    private lateinit var comment: TitleAndValueTextView
    private lateinit var editWineIcon: ImageView
    private lateinit var editBottleIcon: ImageView
    private lateinit var bottleAddedAt: TitleAndValueTextView
    private lateinit var bottleSize: TitleAndValueTextView
    private lateinit var bottleBoughtPrice: TitleAndValueTextView
    private lateinit var bottleRealPrice: TitleAndValueTextView
    private lateinit var bottleComment: TitleAndValueTextView
    private lateinit var bottleShowInCellarButton: MaterialButton
    private lateinit var bottleMoveBottleButton: MaterialButton
    private lateinit var bottleHasBeenDrunkButton: MaterialButton
    private lateinit var designationType: TitleAndValueTextView
    private lateinit var area: TitleAndValueTextView
    private lateinit var vintage: TitleAndValueTextView
    private lateinit var minAging: TitleAndValueTextView
    private lateinit var maxAging: TitleAndValueTextView
    private lateinit var wineRating: ScaleRatingBar
    private lateinit var robe: TitleAndValueTextView
    private lateinit var stockSubTitle: TextView
    private lateinit var stockQuantity: TextView
    private lateinit var currentAlertDescription: TextView
    private lateinit var stockAlertButton: MaterialButton
    private lateinit var regionCountry: TitleAndValueTextView
    private lateinit var addBottlesButton: MaterialButton
    private lateinit var showInCellar: MaterialButton
    private lateinit var openInVivinoButton: MaterialButton
    private lateinit var deleteWineButton: MaterialButton

    /**
     * Read from the launch intent; a null wineId makes the activity finish at once.
     */
    private var wineId: String? = null
    /**
     * Starts from the intent and is replaced by the bottle chosen in SelectDrunkBottleActivity. It
     * is passed to every details reload and read by startMoveBottle.
     */
    private var bottleId: String? = null
    /**
     * Set only from the intent. While it is null and the wine has more than one bottle in the
     * active cellar, the drunk action asks which bottle was drunk.
     */
    private var positionId: String? = null
    /**
     * Kept from the last wineLoaded so that showAddBottlePopup can prefill prices from the wine's
     * existing bottles.
     */
    private var userWine: UserWine? = null
    private var cellarFeatures: List<CellarFeature>? = null
    /**
     * Non-null only while an in-screen put-bottle flow runs; the put-bottle callbacks forward to
     * it and are otherwise ignored.
     */
    private var putBottleFlowView: PutBottleFlowView? = null

    companion object {
        private const val WINE_ID_EXTRA = "WINE_ID_EXTRA"
        private const val BOTTLE_ID_EXTRA = "BOTTLE_ID_EXTRA"
        private const val ADD_BOTTLE_EXTRA = "ADD_BOTTLE_EXTRA"
        private const val POSITION_ID_EXTRA = "POSITION_ID_EXTRA"
        /**
         * Request codes that onActivityResult uses to tell the two returning activities apart.
         */
        private const val PLACE_BOTTLE_REQUEST_CODE = 24
        private const val SELECT_DRUNK_BOTTLE = 25

        /**
         * Opens the wine with no selected bottle. When addBottle is true, onCreate starts the
         * add-bottle flow right away.
         */
        fun getStartIntent(context: Context, wineId: String, addBottle: Boolean) =
            Intent(context, WineDetailsActivity::class.java).apply {
                putExtra(WINE_ID_EXTRA, wineId)
                putExtra(ADD_BOTTLE_EXTRA, addBottle)
            }

        /**
         * Opens the wine, optionally focused on one bottle and its cellar position; null ids are
         * stored as absent extras.
         */
        fun getStartIntent(context: Context, wineId: String, bottleId: String? = null, positionId: String? = null) =
            Intent(context, WineDetailsActivity::class.java).apply {
                putExtra(WINE_ID_EXTRA, wineId)
                putExtra(BOTTLE_ID_EXTRA, bottleId)
                putExtra(POSITION_ID_EXTRA, positionId)
            }

        /**
         * Click of the show-in-cellar button of a selected bottle: list is the cellar's features,
         * otherList the wine's bottles in the active cellar (null: the selected bottle alone).
         */
        fun handleClick(
            bottle: Bottle,
            activity: WineDetailsActivity,
            list: List<CellarFeature>?,
            cellar: Cellar,
            otherList: List<UserBottleAndWine>?,
            view: View
        ) {
            // Three outcomes. A placed bottle in a cellar with the HAS_E_SOMMELIER feature is sent
            // to the presenter, with only the positioned bottles' ids. Any other case opens
            // ShowBottlesInCellarActivity with every id. Example: if otherList holds 3 bottles and
            // 1 has no position, the presenter receives 2 ids, while the activity path would
            // receive all 3.
            if (bottle.positionId != null) {
                // A null feature list counts as empty, so the HAS_E_SOMMELIER check simply fails.
                if ((list ?: emptyList()).contains(CellarFeature.HAS_E_SOMMELIER)) {
                    // Only bottles that have a position can be lit up in the cellar
                    activity.presenter.showBottlesInCellar(
                        cellar.id,
                        otherList
                            ?.filter { it.bottle.positionId != null }
                            ?.map { it.bottle.id }
                            ?: listOf(bottle.id)
                    )
                } else {
                    // Placed bottle in a cellar without the feature: its position is shown in a
                    // separate screen.
                    activity.startActivity(
                        ShowBottlesInCellarActivity.getStartIntent(
                            activity,
                            cellar.id,
                            otherList?.map { it.bottle.id } ?: listOf(bottle.id)
                        )
                    )
                }
            } else {
                // Unplaced bottle: the same screen opens whatever features the cellar has.
                activity.startActivity(
                    ShowBottlesInCellarActivity.getStartIntent(
                        activity,
                        cellar.id,
                        otherList?.map { it.bottle.id } ?: listOf(bottle.id)
                    )
                )
            }
        }
    }

    /**
     * Lays out the screen, binds every view and reads the intent extras. Data loading is left to
     * onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wine_details)
        // Attaching before the views are bound is harmless here, because the presenters only call
        // back after a request has been made.
        presenter.attachView(this)
        putBottlePresenter.attachView(this)
        leftIcon = findViewById(R.id.leftIcon)
        wineDetailHeader = findViewById(R.id.wineDetailHeader)
        loader = findViewById(R.id.loader)
        bottleInfoContainer = findViewById(R.id.bottleInfoContainer)
        comment = findViewById(R.id.comment)
        editWineIcon = findViewById(R.id.editWineIcon)
        editBottleIcon = findViewById(R.id.editBottleIcon)
        bottleAddedAt = findViewById(R.id.bottleAddedAt)
        bottleSize = findViewById(R.id.bottleSize)
        bottleBoughtPrice = findViewById(R.id.bottleBoughtPrice)
        bottleRealPrice = findViewById(R.id.bottleRealPrice)
        bottleComment = findViewById(R.id.bottleComment)
        bottleShowInCellarButton = findViewById(R.id.bottleShowInCellarButton)
        bottleMoveBottleButton = findViewById(R.id.bottleMoveBottleButton)
        bottleHasBeenDrunkButton = findViewById(R.id.bottleHasBeenDrunkButton)
        designationType = findViewById(R.id.designationType)
        area = findViewById(R.id.area)
        vintage = findViewById(R.id.vintage)
        minAging = findViewById(R.id.minAging)
        maxAging = findViewById(R.id.maxAging)
        wineRating = findViewById(R.id.wineRating)
        robe = findViewById(R.id.robe)
        stockQuantity = findViewById(R.id.stockQuantity)
        stockSubTitle = findViewById(R.id.stockSubTitle)
        currentAlertDescription = findViewById(R.id.currentAlertDescription)
        stockAlertButton = findViewById(R.id.stockAlertButton)
        regionCountry = findViewById(R.id.regionCountry)
        addBottlesButton = findViewById(R.id.addBottlesButton)
        showInCellar = findViewById(R.id.showInCellar)
        openInVivinoButton = findViewById(R.id.openInVivinoButton)
        deleteWineButton = findViewById(R.id.deleteWineButton)

        wineId = intent.getStringExtra(WINE_ID_EXTRA)
        bottleId = intent.getStringExtra(BOTTLE_ID_EXTRA)
        positionId = intent.getStringExtra(POSITION_ID_EXTRA)

        val addBottle = intent.getBooleanExtra(ADD_BOTTLE_EXTRA, false)

        // Without a wine id there is nothing to show. The null check in onResume also keeps any
        // load from starting.
        if (wineId == null) {
            finish()
            return
        }

        leftIcon.setOnClickListener {
            finish()
        }

        // Launched in add mode, so the cellar list is requested now; the answer arrives in
        // readyToSelectCellar.
        if (addBottle) presenter.getCellarsForSelection()
    }

    /**
     * Reloads on every resume, so returning from the edit, placing or selection screens started
     * here renders current data. The bottle id from a drunk-bottle selection takes effect on that
     * reload.
     */
    override fun onResume() {
        super.onResume()
        wineId?.let {
            presenter.getWineDetails(it, bottleId)
        }
    }

    /**
     * The flow view is dropped before detaching, so put-bottle callbacks that arrive late hit a
     * null reference and do nothing.
     */
    override fun onDestroy() {
        putBottleFlowView = null
        presenter.detachView()
        putBottlePresenter.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The put-bottle id is read before the result code is checked, because the cancel path
            // also needs it to delete the pending request.
            PLACE_BOTTLE_REQUEST_CODE -> {
                val bottleId = data?.getStringExtra("PUT_BOTTLE_ID_RESULT")
                if (resultCode == Activity.RESULT_OK) {
                    val positions = data?.getStringArrayListExtra("POSITIONS_RESULT")
                    // getIntExtra falls back to 0, so this is null only when data itself is null.
                    val storageQuantity = data?.getIntExtra("STORAGE_QUANTITY_RESULT", 0)
                    if (bottleId != null && positions != null && storageQuantity != null) {
                        presenter.validatePutBottle(bottleId, positions, storageQuantity)
                    }
                } else {
                    // Any result other than OK, including back navigation, discards the pending
                    // put-bottle request on the presenter side.
                    if (bottleId != null) {
                        presenter.deletePutBottle(bottleId)
                    }
                }
            }
            SELECT_DRUNK_BOTTLE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Records the bottle the user picked. The details reload in onResume, which
                    // runs after this, then focuses on that bottle.
                    bottleId = data?.getStringExtra("NEW_BOTTLE_ID")
                    DalbetoToast.make(
                        this
                    )
                        .title(R.string.drunk_bottle_confirmation_alert_title)
                        .description(R.string.drunk_bottle_confirmation_alert_description)
                        .show()
                }
            }
        }
    }

    override fun loadWineFailed() = showError(R.string.alert_error_default_description)

    /**
     * The key is ignored; any loading request shows or hides the same single loader.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    /**
     * Cellar structure data is not used by this screen.
     */
    override fun cellarDataLoaded(structure: List<ShelfStructure>, bottlesAndWines: List<UserBottleAndWine>, bottles: List<String>) = Unit

    override fun wineDeleted() {
        finish()
    }

    override fun wineDeletionFailed() = showError(R.string.alert_error_default_description)

    /**
     * Renders the whole screen from the loaded data. It runs again on every reload, so each
     * listener is set again and captures the latest userWine, bottle and cellar. Fields that lack
     * data show a dash instead.
     */
    override fun wineLoaded(
        cellar: Cellar?,
        cellarFeatures: List<CellarFeature>?,
        userWine: UserWine,
        selectedBottle: Bottle?,
        allBottlesForWineInCurrentActiveCellar: List<UserBottleAndWine>?
    ) {
        this.userWine = userWine
        val wine = userWine.wine
        this.cellarFeatures = cellarFeatures
        editWineIcon.setOnClickListener {
            startActivity(EditWineActivity.getStartIntent(this, userWine))
        }
        // A wine can be deleted only when it has no bottles left.
        deleteWineButton.visibleIf(userWine.bottles.isEmpty())
        deleteWineButton.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.wine_details_delete_wine_alert_title)
                .setMessage(R.string.wine_details_delete_wine_alert_description)
                .dalbeto(
                    positiveText = R.string.wine_details_delete_wine_button,
                    onPositive = WineDetailsActivityWineLoaded21(this, wine)
                )
        }
        // The header picture opens the bottle editor when a bottle is selected, and the wine
        // editor otherwise.
        wineDetailHeader.with(userWine, selectedBottle)
        wineDetailHeader.setOnPictureClicked {
            if (selectedBottle != null) {
                startActivity(
                    EditBottleActivity.getStartIntent(
                        this,
                        UserBottle(selectedBottle, userWine.wine, userWine.userWineInfo)
                    )
                )
            } else {
                startActivity(EditWineActivity.getStartIntent(this, userWine))
            }
        }
        // The bottle section shows only with a selected bottle; the block below fills it.
        bottleInfoContainer.visibleIf(selectedBottle != null)
        selectedBottle?.also { bottle ->
            editBottleIcon.setOnClickListener {
                startActivity(
                    EditBottleActivity.getStartIntent(
                        this,
                        UserBottle(
                            bottle,
                            wine,
                            userWine.userWineInfo
                        )
                    )
                )
            }
            bottleAddedAt.value = bottle.getAddedAtDateTime().format(getString(R.string.common_date_format))
            bottleSize.value = bottle.centilitersStringValue(this)

            // Prices are stored as integer hundredths and shown divided by 100. For example, 1250
            // is formatted as 12.5 with the price string.
            val buyingPrice = bottle.buyingPrice
            if (buyingPrice != null) {
                bottleBoughtPrice.value = getString(
                    R.string.bottle_details_price_value,
                    (buyingPrice / 100f)
                )
            } else {
                bottleBoughtPrice.value = "–"
            }

            val realPrice = bottle.realPrice
            if (realPrice != null) {
                bottleRealPrice.value = getString(R.string.bottle_details_price_value, realPrice / 100f)
            } else {
                bottleRealPrice.value = "–"
            }

            bottleComment.value = bottle.comment ?: getString(R.string.bottle_details_bottle_comment_empty)

            // Without a cellar the show-in-cellar button keeps its text and listener from any
            // earlier load.
            if (cellar != null) {
                // The label depends on the cellar: with HAS_E_SOMMELIER the button speaks of
                // associated bottles, otherwise of the bottle's position.
                bottleShowInCellarButton.setText(
                    (cellarFeatures?.contains(CellarFeature.HAS_E_SOMMELIER) ?: false)
                        .takeFirstIf(
                            R.string.bottle_details_show_associated_bottles_button,
                            R.string.bottle_details_show_bottle_position_button
                        )
                )
                // Click handling for this button is built from the same arguments that the
                // companion's handleClick takes.
                bottleShowInCellarButton.setOnClickListener(
                    WineDetailsActivityExternalSyntheticLambda1(
                        bottle, this, cellarFeatures, cellar, allBottlesForWineInCurrentActiveCellar
                    )
                )
            }

            bottleMoveBottleButton.visibleIf(false)
            // Moving is offered unless the bottle's cellar is an e-cellar.
            bottleMoveBottleButton.visibleIf(!(cellar != null && cellar.isECellar))
            bottleMoveBottleButton.setOnClickListener {
                // The tips popup is shown only the first time; after that the move starts
                // directly.
                if (!presenter.moveBottleTipsIsAlreadySeen()) {
                    showMoveBottlesTipsPopup()
                } else {
                    startMoveBottle()
                }
            }
            // An unknown wine in a cellar with HAS_E_SOMMELIER gets a remove button that calls
            // bottleDrunk at once, with no confirmation.
            if (wine.isUnknown() && cellarFeatures?.contains(CellarFeature.HAS_E_SOMMELIER) == true) {
                bottleHasBeenDrunkButton.setText(R.string.bottle_details_remove_unknown_bottle_button)
                bottleHasBeenDrunkButton.setOnClickListener { presenter.bottleDrunk(bottle.id) }
            } else {
                bottleHasBeenDrunkButton.setText(R.string.bottle_details_bottle_drunk_button)
                // Hidden when the cellar has HAS_E_SOMMELIER and the bottle has a position; shown
                // in every other case.
                bottleHasBeenDrunkButton.visibleIf(cellarFeatures?.contains(CellarFeature.HAS_E_SOMMELIER) != true || bottle.positionId == null)
                bottleHasBeenDrunkButton.setOnClickListener {
                    // With no position in the intent and more than one bottle of this wine in the
                    // active cellar, the user must pick which bottle was drunk. With zero or one
                    // bottle, the selected bottle is confirmed directly.
                    if (positionId == null && (allBottlesForWineInCurrentActiveCellar?.size ?: 0) > 1) {
                        startActivityForResult(
                            SelectDrunkBottleActivity.getStartIntent(
                                this,
                                cellar?.id ?: "",
                                allBottlesForWineInCurrentActiveCellar ?: emptyList()
                            ),
                            SELECT_DRUNK_BOTTLE
                        )
                    } else {
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.bottle_details_bottle_drunk_title)
                            .setMessage(R.string.bottle_details_bottle_drunk_description)
                            .dalbeto(onPositive = WineDetailsActivityWineLoaded491(this, bottle))
                    }
                }
            }
        }

        // The designation id serves both as the string resource name and as the fallback text.
        designationType.value = getStringResFromName(this, wine.designationType.id, wine.designationType.id)
        // A named area wins, then the raw area id, then a dash.
        area.value = (userWine.area?.name ?: wine.areaId) ?: "–"
        vintage.value = getStringResFromName(this, wine.vintage?.id, "–")

        // A missing age and an age of 0 both show a dash. Any other value uses the plural format,
        // for example 1 gives the singular form.
        wine.minAging?.also {
            minAging.value = if (it == 0) "–"
            else resources.getQuantityString(R.plurals.wine_details_aging_value_format, it, it)
        } ?: run { minAging.value = "–" }
        wine.maxAging?.also {
            maxAging.value = if (it == 0) "–"
            else resources.getQuantityString(R.plurals.wine_details_aging_value_format, it, it)
        } ?: run { maxAging.value = "–" }

        // The stored rating is halved for the star bar. For example, 7 becomes 3.5 stars, and a
        // missing rating becomes 0 with the bar hidden.
        wineRating.visibleIf(userWine.userWineInfo.rating != null)
        wineRating.rating = ((userWine.userWineInfo.rating?.toFloat() ?: 0f) / 2.0f).toFloat()
        comment.value = userWine.userWineInfo.comment ?: getString(R.string.wine_details_comment_empty)

        // A known robe gives a label and a tint colour; an unknown one gets a dash and the
        // unknown-robe colour.
        wine.robe?.also { wineRobe ->
            robe.value = getStringResFromName(this, wineRobe.id)
            robe.iconTint = wineRobe.getColor()
        } ?: run {
            robe.value = "–"
            robe.iconTint = R.color.wine_robe_unknown
        }

        // Country, then region, each name falling back to its id, with nulls left out. For
        // example, a country and no region gives just the country, and neither gives a dash.
        regionCountry.value = listOfNotNull(userWine.country?.name ?: wine.countryId, userWine.region?.name ?: wine.regionId)
            .joinToString(", ").takeIf { it.isNotEmpty() } ?: "–"
        // The storage count line shows only when at least one bottle is in storage.
        stockSubTitle.visibleIf(userWine.bottlesInStorage() > 0)
        stockSubTitle.text = getString(R.string.wine_details_bottles_in_storage, userWine.bottlesInStorage())
        // The quantity counts every bottle of the wine, in storage or not.
        stockQuantity.text = userWine.bottles.size.toString()
        // stockAlert -1 means no alert, so nothing is described. 0 and positive values are real
        // thresholds, each with its own wording below.
        currentAlertDescription.visibleIf(userWine.userWineInfo.stockAlert >= 0)
        currentAlertDescription.text =
            when {
                userWine.userWineInfo.stockAlert > 0 -> resources.getQuantityString(
                    R.plurals.wine_details_existing_alert_description,
                    userWine.userWineInfo.stockAlert,
                    userWine.userWineInfo.stockAlert
                )
                userWine.userWineInfo.stockAlert == 0 -> getString(R.string.wine_details_existing_alert_description_zero)
                else -> ""
            }

        // The button edits an existing alert (0 or more) and creates one at -1.
        stockAlertButton.text = getString((userWine.userWineInfo.stockAlert > -1).takeFirstIf(R.string.wine_details_edit_alert_button, R.string.wine_details_create_alert_button))
        // Opens the alert dialog, prefilled with the current threshold. Confirming saves a copy of
        // userWineInfo with the new threshold, where any negative value is normalised to -1.
        stockAlertButton.setOnClickListener {
            val dialog = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.wine_details_stock_alert_title)
                .setMessage(R.string.wine_details_stock_alert_description)
                .setView(R.layout.dialog_add_stock_alert)
                .setCancelable(false)
                .show()
            // The dialog's custom layout supplies the picker and both buttons. If a lookup finds
            // nothing, that control is simply skipped.
            val quantity = dialog.findViewById<AddSubstractInputText?>(R.id.quantity)
            quantity?.apply {
                // -1 stands for "no alert" and shows as such; 0 is a real alert.
                setValueFormatter(WineDetailsActivityWineLoaded121(this@WineDetailsActivity))
                setValueValidator(WineDetailsActivityWineLoaded122)
                setValue(userWine.userWineInfo.stockAlert)
            }
            val positiveDialogButton = dialog.findViewById<Button?>(R.id.dialogDalbetoPositiveButton)
            positiveDialogButton?.setOnClickListener {
                dialog.dismiss()
                // A missing picker counts as -1, so the alert is cleared.
                val value = quantity?.value ?: -1
                presenter.setStockAlert(
                    wine.id,
                    userWine.userWineInfo.copy(stockAlert = if (value < 0) -1 else value)
                )
            }

            val negativeDialogButton = dialog.findViewById<Button?>(R.id.dialogDalbetoNegativeButton)
            negativeDialogButton?.setOnClickListener {
                dialog.dismiss()
            }
        }

        // Same entry point as the add-mode launch; the cellar list comes back in
        // readyToSelectCellar.
        addBottlesButton.setOnClickListener {
            presenter.getCellarsForSelection()
        }

        showInCellar.visibleIf(userWine.bottles.isNotEmpty())
        showInCellar.setOnClickListener {
            startActivity(AssociatedBottlesActivity.getStartIntent(this, userWine))
        }

        // The external page button shows only when the wine has a URL. The listener is attached
        // only in that case and opens the URL with ACTION_VIEW.
        openInVivinoButton.visibleIf(wine.vivinoUrl != null)
        openInVivinoButton.setTextWithImage(
            getString(R.string.wine_details_see_on_vivino),
            ContextCompat.getDrawable(this, R.drawable.vivino)
        )
        wine.vivinoUrl?.also { vivinoUrl ->
            openInVivinoButton.setOnClickListener {
                val vivinoIntent = Intent(Intent.ACTION_VIEW)
                vivinoIntent.data = Uri.parse(vivinoUrl)
                startActivity(vivinoIntent)
            }
        }
    }

    override fun setStockAlertFailed() = showError(R.string.alert_error_default_description)

    /**
     * Confirms a saved stock alert. The screen is not reloaded here; the new value appears on the
     * next details load.
     */
    override fun stockAlertChanged() {
        DalbetoToast.make(
            this
        )
            .title(R.string.common_success)
            .description(R.string.wine_details_stock_alert_success_description)
            .show()
    }

    /**
     * Hands the bottle and its position to the main screen to be moved, then closes this one. With
     * no bottle id it does nothing.
     */
    private fun startMoveBottle() {
        bottleId?.also { bottleId ->
            startActivity(MainActivity.getIntent(this, PositionAndBottleIds(this.positionId, bottleId)))
            finish()
        }
    }

    /**
     * The tips are marked as seen before the dialog appears, so dismissing it without confirming
     * still skips the tips next time.
     */
    private fun showMoveBottlesTipsPopup() {
        presenter.setMoveBottleTipsHasSeen()
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.move_bottle_dialog_title)
            .setView(R.layout.dialog_move_bottle_tips)
            .show().also {
                // The move starts only from the dialog's confirm button.
                it.findViewById<MaterialButton>(R.id.confirmButton)?.setOnClickListener { _ ->
                    startMoveBottle()
                    it.dismiss()
                }
            }
    }

    override fun drinkBottleFailed() = showError(R.string.alert_error_default_description)

    /**
     * Reloads without a bottle id, so the wine is shown again with no bottle passed in.
     */
    override fun bottleHasBeenDrunk(drunkBottle: UserBottle) {
        presenter.getWineDetails(drunkBottle.wine.id)
    }

    override fun addBottlesRequestFailed() = showError(R.string.alert_bottle_add_wine_bottle_failed)

    /**
     * Reloads the details, increments the add-bottle task count, then offers to add more. The
     * wording follows the plural rules for bottles.size. "Add another" performs a click on
     * addBottlesButton, which restarts cellar selection.
     */
    override fun bottlesCreated(bottles: List<Bottle>) {
        wineId?.let {
            presenter.getWineDetails(it, bottleId)
        }
        increaseAddBottleTaskCount()
        MaterialAlertDialogBuilder(this)
            .setTitle(
                resources.getQuantityString(
                    R.plurals.bottle_add_wine_success_title,
                    bottles.size
                )
            )
            .setMessage(
                resources.getQuantityString(
                    R.plurals.bottle_add_wine_success_description,
                    bottles.size,
                    bottles.size
                )
            )
            .dalbeto(
                negativeText = R.string.common_terminate,
                positiveText = R.string.bottle_add_wine_success_add_another,
                onPositive = { dialog, _ ->
                    dialog.dismiss()
                    addBottlesButton.performClick()
                }
            )
    }

    override fun loadCellarDataFailed() = showError(R.string.alert_error_default_description)

    /**
     * Collects cellar, size, quantity and prices for new bottles. Each picker holds an integer
     * index or count, and validators and formatters map it onto cellars and BottleSize values.
     * Confirming calls addBottles with those values.
     */
    private fun showAddBottlePopup(cellars: List<Cellar>) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.bottle_add_wine_to_cellar_title)
            .setMessage(R.string.bottle_add_wine_to_cellar_description)
            .setView(R.layout.dialog_add_bottle_quantity)
            .show().also { dialog ->
                val bottleSizes = BottleSize.values()
                // The size picker holds an index into BottleSize.values(); its labels are the
                // centilitre strings, and it starts on BOUTEILLE.
                val size = dialog.findViewById<AddSubstractInputText?>(R.id.size)
                size?.apply {
                    val labels = bottleSizes.map {
                        it.centilitersStringValue(this@WineDetailsActivity)
                    }
                    setValueFormatter(WineDetailsActivityShowAddBottlePopup11(labels))
                    setValueValidator(WineDetailsActivityShowAddBottlePopup12(bottleSizes))
                    setValue(bottleSizes.indexOfFirst { it == BottleSize.BOUTEILLE })
                }

                // The quantity is capped by the kind of the chosen cellar (see the cellar
                // listener below), starting with the first one.
                val quantity = dialog.findViewById<AddSubstractInputText?>(R.id.quantity)
                quantity?.apply {
                    // The quantity starts at 1 and is validated against the cellars. When the
                    // cellar picker changes, its listener adjusts this quantity picker.
                    setValueValidator(WineDetailsActivityShowAddBottlePopup21(cellars))
                    setValue(1)
                }

                val cellar = dialog.findViewById<AddSubstractInputText?>(R.id.cellar)
                // The cellar picker is hidden when there is only one cellar, and index 0 is then
                // used.
                cellar?.visibleIf(cellars.size > 1)
                cellar?.setOnValueChangedListener(WineDetailsActivityShowAddBottlePopup3(quantity, cellars))
                cellar?.apply {
                    setValueFormatter(WineDetailsActivityShowAddBottlePopup41(cellars))
                    setValueValidator(WineDetailsActivityShowAddBottlePopup42(cellars))
                    setValue(0)
                }

                // Prefills each price from the wine's existing bottles: after sorting with the
                // given comparator, the first bottle with a non-null price wins. The price is
                // shown in units, for example 1250 gives "12.5". With no such bottle the field
                // starts empty.
                val buyingPriceInputLayout = dialog.findViewById<TextInputLayout?>(R.id.buyingPrice)
                buyingPriceInputLayout?.editText?.setText(
                    userWine?.bottles?.sortedWith(WineDetailsActivityShowAddBottlePopupInlinedSortedByDescending1<Bottle>())
                        ?.firstOrNull { it.buyingPrice != null }?.buyingPrice?.let { (it.toFloat() / 100).toString() } ?: ""
                )

                val realPriceInputLayout = dialog.findViewById<TextInputLayout?>(R.id.realPrice)
                realPriceInputLayout?.editText?.setText(
                    userWine?.bottles?.sortedWith(WineDetailsActivityShowAddBottlePopupInlinedSortedByDescending2<Bottle>())
                        ?.firstOrNull { it.realPrice != null }?.realPrice?.let { (it.toFloat() / 100).toString() } ?: ""
                )

                val positiveDialogButton = dialog.findViewById<Button?>(R.id.dialogDalbetoPositiveButton)
                positiveDialogButton?.setOnClickListener {
                    dialog.dismiss()
                    // Prices typed in units are stored in hundredths, for example "12.5" gives
                    // 1250. Empty or unparsable text is sent as null. Missing pickers fall back to
                    // cellar 0, size 0 and quantity 1.
                    wineId?.let { wineId ->
                        presenter.addBottles(
                            cellarId = cellars[cellar?.value ?: 0].id,
                            wineId = wineId,
                            size = bottleSizes[size?.value ?: 0],
                            quantity = quantity?.value ?: 1,
                            buyingPrice = buyingPriceInputLayout?.editText?.text?.toString()
                                ?.nullIfEmpty()?.toFloatOrNull()?.let { (it * 100).roundToInt() },
                            realPrice = realPriceInputLayout?.editText?.text?.toString()
                                ?.nullIfEmpty()?.toFloatOrNull()?.let { (it * 100).roundToInt() }
                        )
                    }
                }

                val negativeDialogButton = dialog.findViewById<Button?>(R.id.dialogDalbetoNegativeButton)
                negativeDialogButton?.setOnClickListener {
                    dialog.dismiss()
                }
            }
    }

    /**
     * Describes a bottle's location in words. A null position means the bottle is in storage and
     * hides the x, y and z lines.
     */
    private fun showPositionPopup(positionAndShelf: PositionAndShelf?) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.bottle_details_show_bottle_position_button)
            .setView(R.layout.dialog_show_bottle_position)
            .show().also { dialog ->
                dialog.findViewById<TextView?>(R.id.shelf).also {
                    it?.text = positionAndShelf?.let {
                        // A custom shelf name is used when it is not empty. Otherwise the
                        // zero-based shelf position is shown one-based, for example 0 gives level
                        // 1.
                        it.shelf.customName?.nullIfEmpty() ?: getString(R.string.bottle_details_location_shelf_level, it.shelf.position + 1)
                    } ?: getString(R.string.bottle_details_location_in_storage)
                }
                dialog.findViewById<TextView?>(R.id.shelfZ).also {
                    if (positionAndShelf != null) {
                        it?.visibility = View.VISIBLE
                        // z above 0 means the bottle sits above the shelf layer, and 0 means on
                        // the shelf. For y, above 0 means back and 0 means front.
                        it?.text = if (positionAndShelf.position.z > 0) getString(R.string.bottle_details_location_z_above) else getString(R.string.bottle_details_location_z_on_shelf)
                    } else it?.visibility = View.GONE
                }
                dialog.findViewById<TextView?>(R.id.shelfY).also {
                    if (positionAndShelf != null) {
                        it?.visibility = View.VISIBLE
                        it?.text = if (positionAndShelf.position.y > 0) getString(R.string.bottle_details_location_y_back) else getString(R.string.bottle_details_location_y_front)
                    } else it?.visibility = View.GONE
                }
                dialog.findViewById<TextView?>(R.id.shelfX).also {
                    if (positionAndShelf != null) {
                        it?.visibility = View.VISIBLE
                        // x is zero-based and shown one-based, for example 2 is shown as 3.
                        it?.text = getString(R.string.bottle_details_location_x_position, positionAndShelf.position.x + 1)
                    } else it?.visibility = View.GONE
                }

                val positiveDialogButton = dialog.findViewById<TextView?>(R.id.dialogDalbetoPositiveButton)
                positiveDialogButton?.setOnClickListener {
                    dialog.dismiss()
                }
            }
    }

    override fun showInCellarFailed() = showError(R.string.alert_error_default_description)

    /**
     * Shown after the presenter lights the bottles in the cellar. Closing the dialog sends the
     * same cellar with an empty bottle list.
     */
    override fun shownInCellar(cellarId: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.bottle_details_show_in_cellar_title)
            .setMessage(R.string.bottle_details_show_in_cellar_description)
            .dalbeto(
                positiveText = R.string.common_terminate,
                hasNegative = false
            ) { d, _ ->
                presenter.showBottlesInCellar(cellarId, emptyList())
                d.dismiss()
            }
    }

    /**
     * A failed creation also discards the pending put-bottle request, so it does not stay behind.
     */
    override fun bottlesCreationFailed(bottleRequestId: String) {
        showError(R.string.alert_error_default_description)
        presenter.deletePutBottle(bottleRequestId)
    }

    /**
     * Without HAS_E_SOMMELIER the user places bottles in PlacingBottleActivity, and the result
     * returns in onActivityResult. With the feature, the placement runs in a PutBottleFlowView
     * kept here so that the put-bottle callbacks can reach it.
     */
    override fun readyToAddBottlesInCellar(cellar: Cellar, cellarFeatures: List<CellarFeature>, putBottle: PutBottle) {
        if (!cellarFeatures.contains(CellarFeature.HAS_E_SOMMELIER)) {
            startActivityForResult(
                PlacingBottleActivity.getStartIntent(this, putBottle),
                PLACE_BOTTLE_REQUEST_CODE
            )
        } else {
            putBottleFlowView = PutBottleFlowView(this, presenter, putBottlePresenter, PutBottleState(cellar, putBottle)).start()
        }
    }

    /**
     * The preselected cellar id is not used; the popup always starts on index 0.
     */
    override fun readyToSelectCellar(cellars: List<Cellar>, selectedCellarId: String) {
        showAddBottlePopup(cellars)
    }

    /**
     * These three callbacks only matter while an in-screen flow exists; with no flow they are
     * dropped.
     */
    override fun putBottleDeleted() {
        putBottleFlowView?.putBottleDeleted()
    }

    override fun deletePutBottleFailed() {
        putBottleFlowView?.deletePutBottleFailed()
    }

    override fun putBottleUpdated(putBottle: PutBottle) {
        putBottleFlowView?.putBottleUpdated(putBottle)
    }

    override fun observePutBottleFailed() = showError(R.string.alert_error_default_description)
}
