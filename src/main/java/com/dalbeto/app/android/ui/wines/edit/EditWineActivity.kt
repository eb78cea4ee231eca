/*
 * Lets the user edit an existing wine and save the changes. onCreate reads the bundled UserWine
 * from the intent and gives it, along with the presenter, to WineForm. It then builds a validated
 * form whose save action sends the wine's id and the form's update model to the presenter. The
 * presenter answers through the View callbacks below: list and selection updates go to the form,
 * showLoading toggles the loader, success closes the screen and failure shows an alert. The
 * presenter is attached first in onCreate and detached in onDestroy. If the extra is missing or
 * the form cannot be built, the activity finishes at once.
 */
package com.dalbeto.app.android.ui.wines.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.afollestad.vvalidator.form
import com.google.android.material.button.MaterialButton
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.header.DalbetoHeader
import com.dalbeto.app.android.ui.wines.widgets.WineForm
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.presentation.wine.edit.EditWinePresenter
import dev.ahmedmourad.bundlizer.Bundlizer

class EditWineActivity : BaseActivity(), EditWinePresenter.View {

    // Resolved from the injection container on first use
    private val presenter: EditWinePresenter by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(EditWinePresenter::class) as EditWinePresenter?)
                ?: throw Exception("Binding does not exists for type : ${EditWinePresenter::class}")
    }

    private lateinit var header: DalbetoHeader
    private lateinit var loader: View
    private lateinit var saveButton: MaterialButton
    private lateinit var wineForm: WineForm

    companion object {
        /**
         * getStartIntent stores the bundled UserWine under this key, and onCreate reads it back
         * from here.
         */
        const val USER_WINE_EXTRA = "USER_WINE_EXTRA"

        /**
         * The UserWine is turned into a Bundle with its own serializer, so onCreate must unbundle
         * it with that same serializer.
         */
        fun getStartIntent(context: Context, userWine: UserWine): Intent =
                Intent(context, EditWineActivity::class.java)
                        .putExtra(USER_WINE_EXTRA, Bundlizer.bundle(UserWine.serializer(), userWine))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_wine)
        // The presenter is attached before getData runs, so its callbacks have a view to reach.
        presenter.attachView(this)

        // ADJUST_RESIZE shrinks the window while the keyboard is open, which keeps the lower form
        // fields and the save button reachable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        header = findViewById(R.id.header)
        wineForm = findViewById(R.id.wineForm)
        saveButton = findViewById(R.id.saveButton)
        loader = findViewById(R.id.loader)

        header.onLeftIconClicked {
            finish()
        }

        // With no extra, this block is skipped and the activity falls through to finish().
        intent.getBundleExtra(USER_WINE_EXTRA)?.let {

            val userWine = Bundlizer.unbundle(UserWine.serializer(), it)

            with(presenter) {

                // Inside with(presenter), this refers to the presenter, so the form gets both the
                // presenter and the wine to fill itself from.
                wineForm.with(this, userWine)

                // submitWith ties the save button to validation, so the submit block runs only
                // when the form validates. A null result from getForm ends the screen, just like a
                // missing extra.
                if (wineForm.getForm(form {
                    submitWith(saveButton) {

                        // The id comes from the wine that was passed in, not from the form, so the
                        // update always targets that same record.
                        val wineId = userWine.wine.id

                        val wine = wineForm.getFormAsUpdateWine()

                        updateWine(wineId, wine)
                    }
                }) != null) {
                    // The form's country, region, area and designation lists, as the create screen gets them.
                    getData()
                    // Returning here skips the finish() below once setup has succeeded.
                    return
                }
            }
        }

        // Reached only when the extra is missing or getForm returned null.
        finish()

    }

    override fun onDestroy() {
        // The view is detached before super so the presenter stops calling into views that are
        // being torn down.
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * The edited wine passed back is not used. Saving successfully just closes the screen.
     */
    override fun wineEdited(wine: Wine) {
        finish()
    }

    override fun wineEditionFailed() {
        showError(R.string.alert_edit_wine_failed)
    }

    /**
     * The key is ignored, so every load shares this one loader.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    override fun updateListOfCountries(countries: List<Country>) {
        wineForm.updateListOfCountries(countries)
    }

    override fun updateListOfRegions(regions: List<Region>) {
        wineForm.updateListOfRegions(regions)
    }

    override fun updateListOfAreas(areas: List<Area>) {
        wineForm.updateListOfAreas(areas)
    }

    override fun updateListOfDesignations(designations: List<Designation>) {
        wineForm.updateListOfDesignations(designations)
    }

    override fun formDataLoaded() {
    }

    override fun setSelectedCountry(country: Country?) {
        wineForm.setSelectedCountry(country)
    }

    override fun setSelectedRegion(region: Region?) {
        wineForm.setSelectedRegion(region)
    }

    override fun setSelectedArea(area: Area?) {
        wineForm.setSelectedArea(area)
    }

    override fun setSelectedDesignation(designation: Designation?) {
        wineForm.setSelectedDesignation(designation)
    }
}
