/*
 * Drives a screen for entering a new wine. The fragment attaches itself to a presenter taken from
 * the dependency container and asks it for data keyed by an optional request id from its
 * arguments. It then forwards each list and selection the presenter pushes back into the WineForm
 * widget. Submitting the form opens a confirmation dialog whose two buttons set addToCellar before
 * calling createWine, and wineCreated later reads that flag to choose where to go next. The
 * presenter is attached in onViewCreated and detached in onDestroyView.
 */
package com.dalbeto.app.android.ui.wines.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.afollestad.vvalidator.form
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.header.DalbetoHeader
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.android.ui.wines.widgets.WineForm
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.dalbeto.app.common.presentation.wine.add.CreateWinePresenter

class CreateWineFragment : BaseFragment(), CreateWinePresenter.View {

    // Resolved lazily from the first matching binding in the Koin container
    private val presenter: CreateWinePresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CreateWinePresenter::class)
            ?: throw Exception("Binding does not exists for type : ${CreateWinePresenter::class}")
    }

    // UI
    private lateinit var fullScreenLoading: View
    private lateinit var header: DalbetoHeader
    private lateinit var wineForm: WineForm

    private lateinit var nextButton: MaterialButton

    // Data
    private var addToCellar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // System back goes through the same backPressed as the header's left icon, so both exits
        // behave the same way.
        setOnBackPressed { backPressed() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_wine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getData is called only at the end of this method, after every lateinit view and the form
        // are assigned. This matters because callbacks such as updateCreateWineData use wineForm.
        presenter.attachView(this)

        // UI
        header = view.findViewById(R.id.header)
        nextButton = view.findViewById(R.id.nextButton)

        fullScreenLoading = view.findViewById(R.id.fullScreenLoading)
        wineForm = view.findViewById(R.id.wineForm)

        header.onLeftIconClicked { backPressed() }

        wineForm.getForm(form {

            // The block runs when the form built here is submitted through nextButton. It asks how
            // to save the wine before anything is sent to the presenter.
            submitWith(nextButton) {
                val confirmationDialog = MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.bottle_add_wine_confirmation_title)
                    .setMessage("")

                // The negative button saves to my wines only, with addToCellar false. The positive
                // button saves to the cellar, with addToCellar true. Each button sets the flag
                // before calling createWine, so wineCreated sees the choice that was made.
                confirmationDialog.dalbeto(
                    positiveText = R.string.bottle_add_wine_confirmation_add_to_cellar_button,
                    negativeText = R.string.bottle_add_wine_confirmation_add_to_my_wines,
                    onNegative = { dialog ->
                        dialog.dismiss()
                        addToCellar = false
                        createWine()
                    },
                    onPositive = { dialog, _ ->
                        dialog.dismiss()
                        addToCellar = true
                        createWine()
                    }
                )
            }
        })


        // The id is null when there are no arguments or the key is absent. That null is passed to
        // the presenter unchanged.
        presenter.getData(arguments?.getString(WINE_REQUEST_ID_EXTRA))
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun formDataLoaded() {
        // do nothing
    }

    override fun updateCreateWineData(createWine: CreateWine?) {
        // A null CreateWine leaves the form untouched.
        createWine?.let { data ->
            wineForm.with(presenter, data)

            // This runs only when the data carries an existing wine id. The dialog cannot be
            // cancelled, so its compare button is the only way out. The compare sheet is also
            // non-cancelable and is shown under the SHOW_EXISTING_WINE_FRAGMENT tag.
            data.existingWineId?.let { existingWineId ->
                val existingWineDialog = MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.bottle_add_existing_wine_title)
                    .setMessage(R.string.bottle_add_existing_wine_description)
                    .setCancelable(false)

                existingWineDialog.dalbeto(
                    positiveText = R.string.bottle_add_existing_wine_compare_button,
                    onPositive = { dialog, _ ->
                        dialog.dismiss()

                        CompareExistingWineFragment
                            .newInstance(data, existingWineId)
                            .apply { isCancelable = false }
                            .show(requireActivity().supportFragmentManager, SHOW_EXISTING_WINE_FRAGMENT)
                    }
                )
            }

        }
    }

    private fun backPressed() {
        // With the scan permissions granted, back pops one navigation step. Without them, the
        // whole activity finishes.
        if (ScanBottleFragment.hasPermissions(requireActivity())) {
            findNavController().popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    override fun wineCreated(wine: Wine) {
        // In the "my wines" case, the fragment first steps back and then opens the details screen
        // with addBottle false. In the cellar case, it opens details with addBottle true and then
        // finishes the host activity.
        if (!addToCellar) {
            requireActivity().onBackPressed()
            requireActivity().startActivity(
                WineDetailsActivity.getStartIntent(
                    context = requireActivity(),
                    wineId = wine.id,
                    addBottle = addToCellar
                )
            )
        } else {
            requireActivity().startActivity(
                WineDetailsActivity.getStartIntent(
                    context = requireActivity(),
                    wineId = wine.id,
                    addBottle = addToCellar
                )
            )
            requireActivity().finish()
        }
    }

    override fun showLoading(show: Boolean, key: Any) {
        super.showLoading(show, key)
        fullScreenLoading.visibleIf(show)
        // The next button stays disabled while loading, so a second submission cannot start
        // mid-request. The key is also handed to the base class.
        nextButton.isEnabled = !show
    }

    override fun wineCreationFailed() {
        showError(R.string.alert_bottle_add_wine_failed)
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

    internal fun createWine() {
        // The form is read at the moment of the call, so it holds whatever the user entered when
        // they confirmed the dialog.
        presenter.createWine(wineForm.getFormAsUpdateWine())
    }

    companion object {
        const val SHOW_EXISTING_WINE_FRAGMENT = "SHOW_EXISTING_WINE_FRAGMENT"

        const val WINE_REQUEST_ID_EXTRA = "WINE_REQUEST_ID_EXTRA"

        const val SELECT_VINTAGE_TYPE = "SELECT_VINTAGE_TYPE"
        const val SELECT_ROBE_TYPE = "SELECT_ROBE_TYPE"

        const val SELECT_DESIGNATION_TYPE = "SELECT_DESIGNATION_TYPE"
    }
}
