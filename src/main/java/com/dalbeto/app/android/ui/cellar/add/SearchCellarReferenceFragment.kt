/*
 * Lists cellar references from the presenter, lets the user narrow them with free text and one
 * brand picked in a bottom sheet, and routes a tapped reference to a setup screen or a
 * confirmation sheet. The presenter is attached in onCreateView and detached in onDestroyView. It
 * answers getCellarReferences through showCellarReferences, and sends the brands through
 * brandsLoaded. Every filter change goes through setSelectedCellarFilter, which updates the brand
 * field, its icon, the back button and the header, then asks the presenter to filter. The scroll
 * offset and selectedBrand together decide whether the title and subtitle show.
 */
package com.dalbeto.app.android.ui.cellar.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.add.connected.ConfigureECellarActivity
import com.dalbeto.app.android.ui.cellar.add.connected.ConfigureTuyaActivity
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.select.SelectInListFragment
import com.dalbeto.app.android.ui.utils.select.SelectInListItem
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarBrand
import com.dalbeto.app.common.presentation.cellars.add.SearchCellarReferencePresenter

/**
 * Acts as the presenter's view for its callbacks and as the adapter's listener for taps on a row.
 */
class SearchCellarReferenceFragment : BaseFragment(), SearchCellarReferencePresenter.View, CellarReferenceAdapter.Listener {

    // resolved lazily from the injection container, fails if no binding is registered
    private val presenter: SearchCellarReferencePresenter by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(SearchCellarReferencePresenter::class)
            ?: throw Exception("Binding does not exists for type : ${SearchCellarReferencePresenter::class}"))
            as SearchCellarReferencePresenter
    }
    /**
     * Built with this fragment as listener, so a tap on a row reaches onCellarReferenceClicked.
     */
    private val adapter: CellarReferenceAdapter = CellarReferenceAdapter(this)

    /**
     * Stays empty until brandsLoaded runs, so a brand sheet opened before then shows no items.
     */
    private var brands: List<CellarBrand> = emptyList()
    /**
     * Null means no brand filter; it decides the end icon, the back button's label and action, and
     * whether the header shows.
     */
    private var selectedBrand: CellarBrand? = null
    /**
     * Last vertical scroll offset of the list in pixels, 0 at the top; it is only updated on
     * scroll events.
     */
    private var scrollCellarsOffset: Int = 0

    private lateinit var activeFilter                           : TextInputLayout
    private lateinit var activeFilterText                       : TextInputEditText
    private lateinit var backButton                             : MaterialButton
    private lateinit var cellarReferenceBrandFilter             : TextInputLayout
    private lateinit var cellarReferenceBrandFilterText         : TextInputEditText
    private lateinit var recyclerView                           : RecyclerView
    private lateinit var subtitleTextView                       : TextView
    private lateinit var titleTextView                          : TextView

    companion object {
        const val CONFIRM_CELLAR_SHEET = "CONFIRM_CELLAR_SHEET"
        const val SELECT_BRANDS = "SELECT_BRANDS"
        const val SELECT_CONNECTION_STATUS = "SELECT_CONNECTION_STATUS"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Attached before the view is built, so the presenter already has its view when
        // getCellarReferences is called in onViewCreated.
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_search_cellar_reference, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activeFilter                        = view.findViewById(R.id.activeFilter)
        activeFilterText                    = view.findViewById(R.id.activeFilterText)
        backButton                          = view.findViewById(R.id.backButton)
        cellarReferenceBrandFilter          = view.findViewById(R.id.cellarReferenceBrandFilter)
        cellarReferenceBrandFilterText      = view.findViewById(R.id.cellarReferenceBrandFilterText)
        recyclerView                        = view.findViewById(R.id.recyclerView)
        subtitleTextView                    = view.findViewById(R.id.subtitleTextView)
        titleTextView                       = view.findViewById(R.id.titleTextView)

        // Opens the brand sheet when the finger lifts, and returns false so the touch still
        // reaches the text field.
        cellarReferenceBrandFilterText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                cellarBrandListBottomFragment()
            }
            false
        }

        cellarReferenceBrandFilter.setEndIconOnClickListener {
            // The end icon opens the picker while no brand is set and clears the brand once one
            // is, matching the arrow or close icon chosen in setSelectedCellarFilter.
            when (selectedBrand) {
                null -> cellarBrandListBottomFragment()
                else -> clearFilter()
            }
        }

        activeFilter.setEndIconOnClickListener {
            // Emptying the text also fires afterTextChanged, which re-runs the filter.
            activeFilterText.setText("")
            setSelectedCellarFilter()
        }

        // Each edit re-filters with the current text and brand.
        activeFilterText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setSelectedCellarFilter()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Called after the views are bound, because the result comes back through
        // showCellarReferences into the adapter.
        presenter.getCellarReferences()

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, an offset of 150 hides the header even when no brand is selected.
                scrollCellarsOffset = recyclerView.computeVerticalScrollOffset()
                setHeaderVisibility()
            }
        })

        recyclerView.adapter = adapter
    }

    private fun cellarBrandListBottomFragment() {
        // Each sheet item is marked selected when its id matches the current brand, so reopening
        // the sheet shows the current choice.
        SelectInListFragment.newInstance(
            R.string.alerts_filter_title,
            null,
            brands.map {
                SelectInListItem(
                    id = it.id,
                    name = it.readableString,
                    isSelected = selectedBrand?.id == it.id
                )
            },
            false,
            true,
            false
        ).setOnValidated { items ->
            if (items.isNotEmpty()) {
                // Only the first validated item's id is kept. Validating with nothing selected
                // leaves the current brand as it was.
                selectedBrand = CellarBrand(items.first().id)
                setSelectedCellarFilter()
            }
        }.show((context as BaseActivity).supportFragmentManager, SELECT_BRANDS)
    }

    private fun setSelectedCellarFilter() {

        // format brand text
        val brandString = selectedBrand?.readableString?:""
        // The brand field has no text watcher, so setting its text here does not call this method
        // again.
        cellarReferenceBrandFilterText.setText(brandString)

        // brand icon
        when(selectedBrand) {
            null -> {
                // An arrow shows while no brand is set, and a close icon shows once one is.
                cellarReferenceBrandFilter.setEndIconDrawable(R.drawable.ic_arrow_right)
            }
            else -> {
                cellarReferenceBrandFilter.setEndIconDrawable(R.drawable.baseline_close_24)
            }
        }

        // cancel on back button
        when(selectedBrand) {
            null -> {
                backButton.text = getString(R.string.common_back)
                // The listener is replaced on each call, so with a brand set the back button
                // clears the filter instead of leaving the screen.
                backButton.setOnClickListener {
                    findNavController().popBackStack()
                }
                setHeaderVisibility()
            }
            else -> {
                backButton.text = getString(R.string.common_cancel)
                backButton.setOnClickListener {
                    clearFilter()
                }
                setHeaderVisibility()
            }
        }

        // The presenter gets the current text, which may be empty, and the brand, which may be
        // null, on every filter change.
        presenter.filterCellarReferences(
            activeFilterText.text.toString(),
            selectedBrand
        )
    }

    private fun setHeaderVisibility() {
        // we show title and description only if we scroll top and if there is no filter active
        val display = (scrollCellarsOffset < 100 && selectedBrand == null)
        titleTextView.visibleIf(display)
        subtitleTextView.visibleIf(display)
    }

    private fun clearFilter() {
        // The brand is cleared first so that setSelectedCellarFilter restores the arrow icon and
        // the plain back action.
        selectedBrand = null
        cellarReferenceBrandFilterText.setText("")
        setSelectedCellarFilter()
    }

    override fun brandsLoaded(brands: List<CellarBrand>) {
        // Kept only for the next time the sheet opens; a sheet that is already open is not
        // refreshed.
        this.brands = brands
    }

    override fun showCellarReferences(cellarReferences: List<Cellar>) {
        // Replaces the list the adapter shows with the filtered references from the presenter.
        adapter.setItems(cellarReferences)
    }

    override fun onCellarReferenceClicked(cellarReference: Cellar) {
        // Branches are checked in order, so the combined eCellar and Tuya case comes first. A null
        // or unmatched connection type falls through to the confirmation sheet.
        when {
            cellarReference.connectedType?.isBothECellarAndTuya() == true -> startActivity(
                ConfigureECellarActivity.getIntent(requireContext(), null, cellarReference = cellarReference, isBothTuyaECellar = true)
            )
            cellarReference.connectedType?.isTuya() == true -> startActivity(
                ConfigureTuyaActivity.getIntent(requireContext(), reference = cellarReference)
            )
            // Unlike the combined case, this intent is built without the reference.
            cellarReference.connectedType?.isECellar() == true -> startActivity(
                ConfigureECellarActivity.getIntent(requireContext(), null)
            )
            else -> ConfirmAddCellarReferenceFragment.newInstance(cellarReference)
                .show(requireActivity().supportFragmentManager, CONFIRM_CELLAR_SHEET)
        }
    }

    override fun onDestroyView() {
        // Detached before the view is torn down, so the presenter no longer calls back into views
        // that are being destroyed.
        presenter.detachView()
        super.onDestroyView()
    }
}
