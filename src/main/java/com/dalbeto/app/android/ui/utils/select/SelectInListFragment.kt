/*
 * A bottom sheet that lets the user pick items from a list and returns the picks through a
 * callback. newInstance packs the title, an optional description, the serialized items and
 * behaviour flags into the arguments Bundle. onViewCreated reads them back, sets up the views and
 * loads the items into SelectInListAdapter. The validate button passes the adapter's selected
 * items to onValidated and dismisses; with validateOnSelect, each accepted tap on a row presses
 * that button itself. A fragment with no arguments pops the navigation back stack instead.
 */
package com.dalbeto.app.android.ui.utils.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.util.hide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseBottomSheetFragment
import dev.ahmedmourad.bundlizer.Bundlizer

/**
 * Acts as the adapter's Listener, so accepted row taps arrive in onItemClicked.
 */
class SelectInListFragment : BaseBottomSheetFragment(),
    SelectInListAdapter.Listener {

    /**
     * The adapter exists before the view does. Because setItems in onViewCreated replaces its
     * list, only items passed to addItem after that point remain.
     */
    private val adapter = SelectInListAdapter(this)
    /**
     * These defaults hold until onViewCreated reads the arguments.
     */
    private var validateOnSelect = false
    private var buttonDisplayed = true

    // <editor-fold desc="Binding">
    private lateinit var recyclerView: RecyclerView
    private lateinit var validateButton: MaterialButton
    private lateinit var title: TextView
    private lateinit var description: TextView
    // </editor-fold>

    // <editor-fold desc="Lifecycle methods">
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_select_item_in_list,
            container,
            false
        )
    }

    fun addItem(item: SelectInListItem) {
        adapter.addItem(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the dialog is shown, the sheet is forced fully expanded, and skipCollapsed makes a
        // downward drag hide it instead of stopping at the collapsed height.
        dialog?.setOnShowListener { di ->
            val layout = (di as BottomSheetDialog).findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )!!
            val behavior = BottomSheetBehavior.from(layout)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }

        recyclerView = view.findViewById(R.id.recyclerView)
        validateButton = view.findViewById(R.id.validateButton)
        title = view.findViewById(R.id.title)
        description = view.findViewById(R.id.description)

        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = adapter

        arguments?.let {
            validateOnSelect = it.getBoolean(VALIDATE_ON_SELECT_EXTRA, false)
            buttonDisplayed = it.getBoolean(DISPLAY_BUTTON_EXTRA, true)

            // The title is always present because newInstance always stores it.
            title.setText(it.getInt(TITLE_EXTRA))

            // The key is checked because newInstance stores a description only when one is given,
            // and getInt would otherwise return 0.
            if (it.containsKey(DESCRIPTION_EXTRA)) {
                description.visibility = View.VISIBLE
                description.setText(it.getInt(DESCRIPTION_EXTRA))
            } else {
                description.visibility = View.GONE
            }

            // If no callback has been set, the sheet still dismisses, but nobody receives the
            // selection.
            validateButton.setOnClickListener {
                onValidated?.invoke(adapter.getSelectedItems())
                dismiss()
            }

            // Hiding the button leaves its listener in place, so validateOnSelect can still
            // trigger it through performClick.
            if (!buttonDisplayed) {
                validateButton.hide()
            }

            // The items are decoded with the same serializer newInstance used, and !! throws if
            // the nested Bundle is missing. Here the deselect-all flag falls back to false, not to
            // the adapter's own default of true.
            adapter.setItems(
                items = Bundlizer.unbundle(SelectInListItems.serializer(), it.getBundle(ITEMS_EXTRA)!!).items,
                allowMultiSelection = it.getBoolean(MULTI_EXTRA, false),
                allowAllDeselected = it.getBoolean(DESELECT_ALL_ALLOWED_EXTRA, false)
            )
        } ?: run {
            findNavController().popBackStack()
        }
    }

    /**
     * In validateOnSelect mode the first accepted tap closes the sheet, even a tap that only
     * deselects an item in multi mode.
     */
    override fun onItemClicked(item: SelectInListItem) {
        if (validateOnSelect) {
            validateButton.performClick()
        }
    }
    // </editor-fold>

    // <editor-fold desc="Validate callback">
    private var onValidated: ((List<SelectInListItem>) -> Unit)? = null

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setOnValidated(onValidated: ((List<SelectInListItem>) -> Unit)?): SelectInListFragment {
        this.onValidated = onValidated
        return this
    }
    // </editor-fold>

    // <editor-fold desc="Instance and args">
    companion object {

        /**
         * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads
         * them.
         */
        private const val TITLE_EXTRA = "TITLE_EXTRA"
        private const val DESCRIPTION_EXTRA = "DESCRIPTION_EXTRA"
        private const val ITEMS_EXTRA = "ITEMS_EXTRA"
        private const val MULTI_EXTRA = "MULTI_EXTRA"
        private const val DESELECT_ALL_ALLOWED_EXTRA = "DESELECT_ALL_ALLOWED_EXTRA"
        private const val VALIDATE_ON_SELECT_EXTRA = "VALIDATE_ON_SELECT_EXTRA"
        private const val DISPLAY_BUTTON_EXTRA = "DISPLAY_BUTTON_EXTRA"

        /**
         * All configuration goes into arguments rather than constructor parameters, so the
         * fragment can be built with its empty constructor and read its setup in onViewCreated.
         */
        fun newInstance(
            @StringRes title: Int,
            @StringRes description: Int? = null,
            items: List<SelectInListItem>,
            allowMultiSelection: Boolean = false,
            allowAllDeselected: Boolean = false,
            validateOnSelect: Boolean = false,
            displayButton: Boolean = true
        ): SelectInListFragment {
            return SelectInListFragment().apply {
                arguments = Bundle().apply {
                    putInt(TITLE_EXTRA, title)
                    description?.let { putInt(DESCRIPTION_EXTRA, it) }
                    // The list is wrapped in SelectInListItems and turned into a nested Bundle
                    // with that type's serializer; onViewCreated reverses this step.
                    putBundle(ITEMS_EXTRA, Bundlizer.bundle(SelectInListItems.serializer(), SelectInListItems(items)))
                    putBoolean(MULTI_EXTRA, allowMultiSelection)
                    putBoolean(DESELECT_ALL_ALLOWED_EXTRA, allowAllDeselected)
                    putBoolean(VALIDATE_ON_SELECT_EXTRA, validateOnSelect)
                    putBoolean(DISPLAY_BUTTON_EXTRA, displayButton)
                }
            }
        }
    }
    // </editor-fold>
}
