/*
 * Shows a list of alert events with a loader, an empty-state message, a text search, a cellar
 * filter and a button that marks the listed alerts as read. The fragment attaches itself to the
 * presenter when the view is inflated, binds views and listeners, and then asks the presenter to
 * load data. It detaches in onDestroyView. The presenter reports back through the View callbacks
 * with cellars, events, loading state and failures. Search text and chosen cellar ids go to the
 * presenter as filters, so the list shows whatever events the presenter last passed to
 * eventsLoaded.
 */
package com.dalbeto.app.android.ui.alerts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.hideKeyboard
import com.dalbeto.app.android.ui.utils.showKeyboard
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.select.SelectInListFragment
import com.dalbeto.app.android.ui.utils.select.SelectInListItem
import com.dalbeto.app.android.utils.getStringResFromName
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.DalbetoEventInfo
import com.dalbeto.app.common.presentation.alerts.AlertsPresenter
import io.github.aakira.napier.Napier
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class AlertsFragment : BaseFragment(), AlertsPresenter.View, AlertsAdapter.Listener {

    // Resolved lazily from the Koin container; fails if no binding is registered
    private val presenter: AlertsPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(AlertsPresenter::class)
            ?: throw Exception("Binding does not exists for type : " + AlertsPresenter::class)
    }

    private lateinit var alerts: RecyclerView
    private lateinit var loader: View
    private lateinit var noAlertsText: TextView
    private lateinit var searchInput: TextInputLayout
    private lateinit var closeIcon: ImageView
    private lateinit var search: ImageView
    private lateinit var filter: ImageView
    private lateinit var readAllAlertsButton: Button

    /**
     * Holds the last cellars the presenter sent. The filter icon depends on their count: with 2
     * cellars it can show, with 1 it stays hidden.
     */
    private var cellars: List<Cellar> = listOf()
    private val adapter = AlertsAdapter(this)

    /**
     * Holds the ids of the cellars chosen in the selection dialog. It starts empty and is used to
     * pre-check items when the dialog opens again.
     */
    private var selectedCellars: List<String> = listOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Attaching here is paired with detachView in onDestroyView, so each view lifecycle
        // registers with the presenter once.
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_alerts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alerts = view.findViewById(R.id.alerts)
        loader = view.findViewById(R.id.loader)
        noAlertsText = view.findViewById(R.id.noAlertsText)
        searchInput = view.findViewById(R.id.searchInput)
        search = view.findViewById(R.id.search)
        closeIcon = view.findViewById(R.id.closeIcon)
        filter = view.findViewById(R.id.filter)
        readAllAlertsButton = view.findViewById(R.id.readAllAlertsButton)

        alerts.run {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@AlertsFragment.adapter
        }

        // After each edit the whole current text is sent as the filter. Clearing the field by
        // typing sends an empty string, not null.
        searchInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.filter(s.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        search.setOnClickListener { showSearch(true) }
        // The search is closed in this order: hide the keyboard, clear the filter with null, empty
        // the field, then swap the icons back. Emptying the field also fires afterTextChanged,
        // which sends an empty string to the presenter.
        closeIcon.setOnClickListener {
            hideKeyboard()
            presenter.filter(null)
            searchInput.editText?.setText(null)
            showSearch(false)
        }
        filter.setOnClickListener { showCellarSelectionPopup() }
        readAllAlertsButton.setOnClickListener {
            // On confirm, the ids of every item the adapter currently holds are sent to be read.
            // With a search or cellar filter active, that is only the filtered subset.
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.alerts_archive_confirmation_alert_title)
                .setMessage(R.string.alerts_archive_confirmation_alert_description)
                .dalbeto(
                    positiveText = R.string.common_confirm,
                    negativeText = R.string.common_cancel,
                    onNegative = { dialog -> dialog.dismiss() },
                    onPositive = { dialog, _ ->
                        presenter.readEvents(adapter.items.map { it.event.id })
                        dialog.dismiss()
                    }
                )
        }

        // Loading starts only after the adapter and listeners are in place.
        presenter.loadData()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun cellarsLoaded(cellars: List<Cellar>) {
        // The filter stays hidden unless there is more than one cellar to choose from.
        filter.visibleIf(cellars.size > 1)
        this.cellars = cellars
    }

    override fun eventsLoaded(events: List<DalbetoEventInfo>) {
        adapter.setItems(events)
        // The empty-state text and the read-all button are always in opposite states.
        noAlertsText.visibleIf(events.isEmpty())
        readAllAlertsButton.visibleIf(events.isNotEmpty())
    }

    /**
     * Each key is passed both as the resource name and as the third argument to
     * getStringResFromName.
     */
    override fun getTranslationsForKeys(list: List<String>): Map<String, String> =
        list.associateWith { getStringResFromName(requireActivity(), it, it) }

    override fun loadEventsFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun onEventSelected(event: DalbetoEventInfo) {
        // Selecting an event only logs it.
        Napier.d(event.toString())
    }

    override fun onReadEventClick(event: DalbetoEventInfo) {
        presenter.readEvents(listOf(event.event.id))
    }

    /**
     * The key is ignored, so every loading request toggles the same single loader.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    private fun showSearch(show: Boolean) {
        closeIcon.visibleIf(show)
        searchInput.visibleIf(show)
        search.visibleIf(!show)
        // The filter is hidden while search is open, and also whenever there are one or no
        // cellars.
        filter.visibleIf(!show && cellars.size > 1)
        if (show) {
            searchInput.requestFocus()
            showKeyboard()
        }
    }

    private fun showCellarSelectionPopup() {
        // Items are rebuilt from cellars with their checked state taken from selectedCellars.
        // Several cellars can be chosen, but the dialog does not allow deselecting all of them.
        SelectInListFragment.newInstance(
            title = R.string.alerts_filter_title,
            items = cellars.map { SelectInListItem(it.id, it.name, selectedCellars.contains(it.id)) },
            allowMultiSelection = true,
            allowAllDeselected = false
        )
            .setOnValidated {
                selectedCellars = it.map { cellar -> cellar.id }
                // The icon tint is chosen between white and gold depending on whether the
                // selection is empty.
                filter.imageTintList = ContextCompat.getColorStateList(
                    requireActivity(),
                    selectedCellars.isEmpty().takeFirstIf(R.color.white, R.color.gold)
                )
                presenter.setCellarFilter(selectedCellars)
            }
            .show((context as BaseActivity).supportFragmentManager, SELECT_CELLARS)
    }

    companion object {
        /**
         * This is the fragment tag used when showing the cellar selection dialog.
         */
        private const val SELECT_CELLARS = "SELECT_CELLARS"
    }

}
