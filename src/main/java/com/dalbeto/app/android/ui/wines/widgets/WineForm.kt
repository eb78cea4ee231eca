/*
 * Provides a custom wine-entry form view that fills its inputs from an existing wine or a draft
 * and reads them back as an UpdateWine. One of the three with overloads must run first: it stores
 * the presenter, writes every field and selects the designation type, plus robe and vintage when
 * present. After that, picking a country, region, area or designation from a dropdown sends the
 * chosen name to the presenter, and the presenter pushes fresh suggestion lists back through the
 * updateListOf and setSelected methods. Designation type, robe and vintage live as ids in three
 * fields that change only through the select helpers and are turned back into enum values by
 * getFormAsUpdateWine. The aging steppers and the year field work together so that the minimum
 * never exceeds the maximum and both info labels show the resulting year.
 */
package com.dalbeto.app.android.ui.wines.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.afollestad.vvalidator.form.Form
import com.afollestad.vvalidator.util.onTextChanged
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.soywiz.klock.DateTime
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.utils.LocaleUtils
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText
import com.dalbeto.app.android.ui.utils.select.SelectInListFragment
import com.dalbeto.app.android.ui.utils.select.SelectInListItem
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.getStringResFromName
import com.dalbeto.app.common.utils.nullIfEmpty
import com.dalbeto.app.android.utils.setTextWithImage
import com.dalbeto.app.android.utils.tryOnly
import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.UserWineInfo
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.WineRobe
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.dalbeto.app.common.domain.models.operations.UpdateWine
import com.dalbeto.app.common.presentation.wine.form.WineFormBasePresenter
import com.willy.ratingbar.ScaleRatingBar
import io.github.aakira.napier.Napier
import kotlin.math.roundToInt

/**
 * Inflates R.layout.wine_form into itself, so every findViewById in init expects those ids in that
 * layout. The picker dialogs cast the context to BaseActivity, so the view must be hosted by one.
 */
class WineForm(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Every dropdown callback reads the presenter through this getter with a safe call. Before a
     * with overload has run, a dropdown pick only logs the null and goes no further.
     */
    private val presenter: WineFormBasePresenter<*>?
        get() {
            if (_presenter == null) {
                Napier.d("WineForm: Presenter is null and it should not !")
            }

            return _presenter
        }

    private var _presenter: WineFormBasePresenter<*>? = null
    /**
     * Holds the id of the chosen designation type, not its label. It starts at UNKNOWN and changes
     * only in selectDesignationType.
     */
    private var selectedDesignationType: String = DesignationType.UNKNOWN.id
    /**
     * Holds the chosen robe id. It keeps UNKNOWN, or an earlier choice, when with is given a wine
     * whose robe is null.
     */
    private var selectedRobe: String = WineRobe.WINE_UNKNOWN.id
    /**
     * Holds the chosen vintage id. Like the robe, a null vintage in with leaves it unchanged.
     */
    private var selectedVintage: String = Vintage.UNKNOWN.id
    /**
     * The form starts with isBasicMode false. The first tap on changeViewModeButton switches to
     * basic mode and hides the advanced container.
     */
    private var isBasicMode: Boolean = false
    /**
     * Records whether the loaded wine had a URL. The view-mode toggle needs it so the open button
     * only reappears in advanced mode when there is somewhere to go.
     */
    private var hasVivinoUrl: Boolean = false

    private val changeViewModeButton: MaterialButton
    private val openInVivinoButton: MaterialButton
    private val countryAutoComplete: AutoCompleteTextView
    private val regionAutoComplete: AutoCompleteTextView
    private val areaAutoComplete: AutoCompleteTextView
    private val designationAutoComplete: AutoCompleteTextView
    private val vintageInput: TextInputEditText
    private val robeInput: TextInputEditText
    private val designationTypeInput: TextInputEditText
    private val keepMinInfo: TextView
    private val keepMaxInfo: TextView
    private val advancedFormContainer: LinearLayout
    private val year: TextInputLayout
    private val favoriteButton: SwitchCompat
    private val comment: TextInputLayout
    private val rating: ScaleRatingBar
    private val keepMin: AddSubstractInputText
    private val keepMax: AddSubstractInputText

    private val country: TextInputLayout
    private val region: TextInputLayout
    private val area: TextInputLayout
    private val designation: TextInputLayout
    private val name: TextInputLayout
    private val domain: TextInputLayout
    private val robe: TextInputLayout
    private val designationType: TextInputLayout
    private val vintage: TextInputLayout

    private val countryAdapter: ArrayAdapter<String>
    private val regionAdapter: ArrayAdapter<String>
    private val areaAdapter: ArrayAdapter<String>
    private val designationAdapter: ArrayAdapter<String>
    private val vintageAdapter: ArrayAdapter<String>

    /**
     * Shows the year the wine reaches after changedValue years of aging. For example, a year of
     * 2010 with changedValue 4 sets the label to "2014". An empty year shows an en dash instead.
     */
    private fun updateYearInfo(view: TextView, changedValue: Int) {
        val yearValue = year.editText?.text?.toString().nullIfEmpty()

        if (yearValue != null) {
            // The conversion runs inside tryOnly because the year text may not parse as an
            // integer.
            tryOnly {
                val yearInt = yearValue.toInt()
                view.text = "${yearInt + changedValue}"
            }
        } else {
            view.setText("\u2013")
        }
    }

    /**
     * Adds rules only for the year layout and returns the same Form so the caller can keep
     * chaining. An empty year is accepted. A filled year must be numeric, strictly above 1800 and
     * strictly below next year, so 1800 fails and 1801 passes. Both rules report the same
     * common_invalid message.
     */
    fun getForm(form: Form): Form {
        val invalidError = context.getString(R.string.common_invalid)

        form.inputLayout(R.id.year) {
            isEmptyOr {
                isNumber().greaterThan(1800L).description(invalidError)
                isNumber().lessThan(DateTime.now().yearInt + 1).description(invalidError)
            }
        }

        return form
    }

    /**
     * Copies the wine into a fresh Wine before calling the main overload, turning null name,
     * domain and place fields into empty strings and null aging into 0.
     */
    fun with(presenter: WineFormBasePresenter<*>, userWine: UserWine) {
        val wine = userWine.wine

        // We use name as id here (name are used as id)
        this.with(
            presenter, Wine(
                id = wine.id,
                name = wine.name ?: "",
                domain = wine.domain ?: "",
                designationId = userWine.designation?.name ?: wine.designationId ?: "",
                designationType = wine.designationType,
                areaId = userWine.area?.name ?: wine.areaId ?: "",
                regionId = userWine.region?.name ?: wine.regionId ?: "",
                countryId = userWine.country?.name ?: wine.countryId ?: "",
                year = wine.year,
                minAging = wine.minAging ?: 0,
                maxAging = wine.maxAging ?: 0,
                robe = wine.robe,
                vintage = wine.vintage,
                vivinoUrl = wine.vivinoUrl
            ), userWine.userWineInfo
        )
    }

    /**
     * Builds a Wine with an empty id and a UserWineInfo from the draft so that a wine still being
     * created goes through the same filling path as a stored one. Only the user id, favorite flag,
     * comment and rating come from the draft; the other UserWineInfo arguments are fixed empty
     * strings and 0.
     */
    fun with(presenter: WineFormBasePresenter<*>, createWine: CreateWine) {
        this.with(
            presenter, Wine(
                id = "",
                name = createWine.name ?: "",
                domain = createWine.domain ?: "",
                designationId = createWine.designation ?: "",
                designationType = createWine.designationType ?: DesignationType.UNKNOWN,
                areaId = createWine.area ?: "",
                regionId = createWine.region ?: "",
                countryId = createWine.country ?: "",
                year = createWine.year,
                minAging = createWine.minAging ?: 0,
                maxAging = createWine.maxAging ?: 0,
                robe = createWine.robe,
                vintage = createWine.vintage,
                vivinoUrl = createWine.vivinoUrl
            ), UserWineInfo(
                "",
                createWine.userId,
                "",
                createWine.favorite,
                createWine.comment,
                createWine.rating,
                0
            )
        )
    }

    /**
     * Stores the presenter before any field is written, so dropdown callbacks fired afterwards can
     * reach it. This overload fills every input, so calling it again overwrites whatever the user
     * typed.
     */
    fun with(presenter: WineFormBasePresenter<*>, wine: Wine, userWineInfo: UserWineInfo) {
        this._presenter = presenter

        country.editText?.setText(wine.countryId ?: "")
        region.editText?.setText(wine.regionId ?: "")
        area.editText?.setText(wine.areaId ?: "")
        designation.editText?.setText(wine.designationId ?: "")
        name.editText?.setText(wine.name ?: "")
        domain.editText?.setText(wine.domain ?: "")
        year.editText?.setText("${wine.year ?: ""}")
        keepMin.setValue(wine.minAging ?: 0)
        keepMax.setValue(wine.maxAging ?: 0)

        selectDesignationType(wine.designationType.id)
        // Robe and vintage are selected only when present, so a null leaves the previous selection
        // and its label in place.
        wine.robe?.apply { selectRobeType(id) }
        wine.vintage?.apply { selectVintageType(id) }

        favoriteButton.isChecked = userWineInfo.favorite
        comment.editText?.setText(userWineInfo.comment)
        // The stored rating is halved for the bar, and getFormAsUpdateWine doubles it back. For
        // example, 7 becomes 3.5 stars, and 3.5 stars becomes 7 again.
        rating.rating = ((userWineInfo.rating ?: 0).toFloat() / 2F)

        // See on vivino button
        openInVivinoButton.apply {
            visibleIf(wine.vivinoUrl != null)
            // Saved here so the view-mode toggle in init can decide whether to show the button
            // again.
            hasVivinoUrl = wine.vivinoUrl != null

            // Inside this apply, this is the URL string, which is why Uri.parse(this) opens the
            // wine's own link.
            wine.vivinoUrl?.apply {
                openInVivinoButton.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)

                    intent.data = Uri.parse(this)

                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Reads every input at the time of the call. Empty region, designation, country and area
     * become null, and a year that is not an integer becomes null. Name, domain and comment are
     * passed even when empty. The UpdateWine constructor is called with positional arguments, so
     * their order must match its parameters.
     */
    fun getFormAsUpdateWine(): UpdateWine {
        val name = name.editText?.text.toString()
        val year = year.editText?.text.toString().toIntOrNull()
        val region = region.editText?.text.toString().takeIf { it.isNotEmpty() }
        val minAging = keepMin.value
        val maxAging = keepMax.value
        val domain = domain.editText?.text.toString()
        val designation = designation.editText?.text.toString().takeIf { it.isNotEmpty() }
        // The country is read straight from the autocomplete view rather than through its
        // TextInputLayout.
        val country = countryAutoComplete.text?.toString()?.takeIf { it.isNotEmpty() }
        val area = area.editText?.text.toString().takeIf { it.isNotEmpty() }
        val vintage = Vintage.fromValue(selectedVintage)
        val robe = WineRobe.fromValue(selectedRobe)
        val designationType = DesignationType.fromValue(selectedDesignationType)
        val comment = comment.editText?.text.toString()
        // Converts stars back to the stored scale and rounds to the nearest integer, so 2.5 stars
        // gives 5.
        val rating = (rating.rating * 2).roundToInt()
        val isFavorite = favoriteButton.isChecked

        return UpdateWine(
            name,
            domain,
            designation,
            designationType,
            area,
            region,
            country,
            year,
            minAging,
            maxAging,
            rating,
            isFavorite,
            comment,
            robe,
            vintage
        )
    }

    /**
     * Replaces the suggestions with localized country names looked up from each country id.
     * mapNotNull drops any id for which LocaleUtils returns no name.
     */
    fun updateListOfCountries(countries: List<Country>) {
        countryAdapter.clear()
        countryAdapter.addAll(countries.mapNotNull { c -> LocaleUtils.getCountryNameByCode(c.id) })
    }

    /**
     * Because setNotifyOnChange is true, both clear and addAll refresh the open dropdown right
     * away. The same holds for the area and designation lists below.
     */
    fun updateListOfRegions(regions: List<Region>) {
        regionAdapter.clear()
        regionAdapter.addAll(regions.map { r -> r.name })
    }

    fun updateListOfAreas(areas: List<Area>) {
        areaAdapter.clear()
        areaAdapter.addAll(areas.map { a -> a.name })
    }

    fun updateListOfDesignations(designations: List<Designation>) {
        designationAdapter.clear()
        designationAdapter.addAll(designations.map { d -> d.name })
    }

    /**
     * A null country clears the text. The same applies to region, area and designation below.
     */
    fun setSelectedCountry(country: Country?) {
        countryAutoComplete.setText(country?.name ?: "")
    }

    fun setSelectedRegion(region: Region?) {
        regionAutoComplete.setText(region?.name ?: "")
    }

    fun setSelectedArea(area: Area?) {
        areaAutoComplete.setText(area?.name ?: "")
    }

    fun setSelectedDesignation(designation: Designation?) {
        designationAutoComplete.setText(designation?.name ?: "")
    }

    /**
     * Must run after the adapters are created in init, because it binds each one to its
     * autocomplete view.
     */
    private fun setupAdapters() {
        with(countryAutoComplete) {
            setAdapter(countryAdapter)
            countryAdapter.setNotifyOnChange(true)
            // When the user picks a country, the name at the clicked position goes to the
            // presenter, which is expected to answer through updateListOfRegions and the other
            // update methods. A null item is sent as an empty string.
            setOnItemClickListener { _, _, position, _ ->
                presenter?.getDataForCountryName(countryAdapter.getItem(position) ?: "")
            }
        }
        with(regionAutoComplete) {
            setAdapter(regionAdapter)
            regionAdapter.setNotifyOnChange(true)
            setOnItemClickListener { _, _, position, _ ->
                presenter?.getDataForRegionName(regionAdapter.getItem(position) ?: "")
            }
        }
        with(areaAutoComplete) {
            setAdapter(areaAdapter)
            areaAdapter.setNotifyOnChange(true)
            setOnItemClickListener { _, _, position, _ ->
                presenter?.getDataForAreaName(areaAdapter.getItem(position) ?: "")
            }
        }
        with(designationAutoComplete) {
            setAdapter(designationAdapter)
            designationAdapter.setNotifyOnChange(true)
            setOnItemClickListener { _, _, position, _ ->
                presenter?.getDataForDesignationName(designationAdapter.getItem(position) ?: "")
            }
        }

        // Opens a single-choice list with every DesignationType and the current one already
        // marked. Labels come from string resources named after the id, with the id itself as the
        // fallback.
        designationTypeInput.setOnClickListener {
            SelectInListFragment.newInstance(
                R.string.bottle_add_wine_designation_type_title,
                items = DesignationType.values().map { designationType ->
                    SelectInListItem(
                        designationType.id,
                        getStringResFromName(context, designationType.id, designationType.id),
                        selectedDesignationType == designationType.id
                    )
                },
                allowMultiSelection = false
            )
                .setOnValidated {
                    // Single selection is requested, so only the first validated item is used.
                    selectDesignationType(it.first().id)
                }.show((context as BaseActivity).supportFragmentManager, "SELECT_DESIGNATION_TYPE")
        }

        // Same picker pattern for vintage, using each vintage id as its own fallback label.
        vintageInput.setOnClickListener {
            SelectInListFragment.newInstance(
                R.string.bottle_add_wine_vintage_title,
                items = Vintage.values().map { vintage ->
                    SelectInListItem(
                        vintage.id,
                        getStringResFromName(context, vintage.id, vintage.id),
                        selectedVintage == vintage.id
                    )
                },
                allowMultiSelection = false
            )
                .setOnValidated {
                    selectVintageType(it.first().id)
                }
                .show((context as BaseActivity).supportFragmentManager, "SELECT_VINTAGE_TYPE")
        }

        // Robe labels use the two-argument getStringResFromName, so unlike the other two pickers
        // no id fallback is given.
        robeInput.setOnClickListener {
            SelectInListFragment.newInstance(
                R.string.bottle_add_wine_robe_title,
                items = WineRobe.values().map { wineRobe ->
                    SelectInListItem(
                        wineRobe.id,
                        getStringResFromName(context, wineRobe.id),
                        selectedRobe == wineRobe.id
                    )
                },
                allowMultiSelection = false
            )
                .setOnValidated {
                    selectRobeType(it.first().id)
                }.show((context as BaseActivity).supportFragmentManager, "SELECT_ROBE_TYPE")
        }
    }

    init {
        // Must run before any findViewById below, since the child views exist only after
        // inflation.
        View.inflate(context, R.layout.wine_form, this)

        changeViewModeButton = this.findViewById(R.id.changeViewModeButton)
        openInVivinoButton = this.findViewById(R.id.openInVivinoButton)
        countryAutoComplete = this.findViewById(R.id.countryAutoComplete)
        regionAutoComplete = this.findViewById(R.id.regionAutoComplete)
        areaAutoComplete = this.findViewById(R.id.areaAutoComplete)
        designationAutoComplete = this.findViewById(R.id.designationAutoComplete)
        vintageInput = this.findViewById(R.id.vintageInput)
        robeInput = this.findViewById(R.id.robeInput)
        designationTypeInput = this.findViewById(R.id.designationTypeInput)
        keepMinInfo = this.findViewById(R.id.keepMinInfo)
        keepMaxInfo = this.findViewById(R.id.keepMaxInfo)
        advancedFormContainer = this.findViewById(R.id.advancedFormContainer)
        year = this.findViewById(R.id.year)
        favoriteButton = this.findViewById(R.id.favoriteButton)
        comment = this.findViewById(R.id.comment)
        rating = this.findViewById(R.id.rating)
        keepMin = this.findViewById(R.id.keepMin)
        keepMax = this.findViewById(R.id.keepMax)
        country = this.findViewById(R.id.country)
        region = this.findViewById(R.id.region)
        area = this.findViewById(R.id.area)
        designation = this.findViewById(R.id.designation)
        name = this.findViewById(R.id.name)
        domain = this.findViewById(R.id.domain)
        robe = this.findViewById(R.id.robe)
        designationType = this.findViewById(R.id.designationType)
        vintage = this.findViewById(R.id.vintage)

        // All five adapters start with empty mutable lists, which clear and addAll change in place
        // later.
        countryAdapter =
            ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, ArrayList<String>())
        regionAdapter =
            ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, ArrayList<String>())
        areaAdapter =
            ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, ArrayList<String>())
        designationAdapter =
            ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, ArrayList<String>())
        vintageAdapter =
            ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, ArrayList<String>())

        // Called only after every adapter field is assigned.
        setupAdapters()

        changeViewModeButton.setOnClickListener {
            // Flips the mode and then updates the button label, icon and container visibility to
            // match. In basic mode the button offers advanced mode and shows the down arrow.
            isBasicMode = !isBasicMode

            changeViewModeButton.setText(
                if (isBasicMode)
                    R.string.bottle_add_wine_advanced_mode
                else
                    R.string.bottle_add_wine_basic_mode
            )
            changeViewModeButton.setIconResource(
                if (isBasicMode)
                    R.drawable.ic_arrow_down
                else
                    R.drawable.ic_arrow_up
            )

            advancedFormContainer.visibleIf(!isBasicMode)
            openInVivinoButton.visibleIf(!isBasicMode && hasVivinoUrl)
        }

        openInVivinoButton.setTextWithImage(
            context.getString(R.string.bottle_add_wine_see_on_vivino_button),
            ContextCompat.getDrawable(context, R.drawable.vivino)
        )
        openInVivinoButton.background = ContextCompat.getDrawable(
            context, R.drawable.bordered_background
        )

        // Formats a value as a plural aging string, passing the value both as the quantity and as
        // the format argument.
        keepMin.setValueFormatter { value ->
            resources.getQuantityString(R.plurals.bottle_add_wine_aging_value_format, value, value)
        }
        keepMin.setValueValidator { value ->
            value >= 0
        }
        // Raising the minimum above the maximum pushes the maximum up too. For example, going from
        // min 3/max 3 to min 4 sets the max to 4. This keeps the rule enforced by keepMax's
        // validator.
        keepMin.setOnValueChangedListener { value ->
            if (value > keepMax.value) {
                keepMax.setValue(value)
            }


            updateYearInfo(keepMinInfo, value)
        }
        keepMax.setValueFormatter { value ->
            resources.getQuantityString(R.plurals.bottle_add_wine_aging_value_format, value, value)
        }
        // Rejects any maximum below the current minimum, so the maximum cannot be stepped down
        // past it.
        keepMax.setValueValidator { value ->
            value >= 0 && value >= keepMin.value
        }
        keepMax.setOnValueChangedListener { value ->
            updateYearInfo(keepMaxInfo, value)
        }
        // The info labels depend on the year, so both are recalculated whenever it changes, not
        // only when an aging value moves.
        year.editText?.onTextChanged {
            updateYearInfo(keepMinInfo, keepMin.value)
            updateYearInfo(keepMaxInfo, keepMax.value)
        }
    }

    /**
     * Stores the id that getFormAsUpdateWine reads and shows its localized label in the robe
     * field.
     */
    private fun selectRobeType(robeId: String) {
        selectedRobe = robeId
        robe.editText?.setText(getStringResFromName(context, robeId))

    }

    /**
     * Stores the id used when the designation type picker opens and when the form is read back. If
     * no string resource matches, the raw id is shown.
     */
    private fun selectDesignationType(designationTypeId: String) {
        selectedDesignationType = designationTypeId
        designationType.editText?.setText(
            getStringResFromName(
                context,
                designationTypeId,
                designationTypeId
            )
        )
    }

    /**
     * Passes the stored selectedVintage as both the resource name and the fallback, which at this
     * point is the same as vintageId.
     */
    private fun selectVintageType(vintageId: String) {
        selectedVintage = vintageId
        vintage.editText?.setText(
            getStringResFromName(
                context,
                selectedVintage,
                selectedVintage
            )
        )
    }
}
