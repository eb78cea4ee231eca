/*
 * Bottom-sheet picker that lists entries, lets the user select them and passes the selection back
 * through a callback. newInstance packs the title, an optional description, the items and three
 * flags into the fragment's arguments. onViewCreated reads these back, fills the adapter and wires
 * the validate button. Pressing validate gives the adapter's selected items to the callback, then
 * dismisses the sheet. When validate-on-select is set, an item click takes the same path. The
 * callback is kept only in a field, not in the arguments, so setOnValidated must be called on the
 * instance that is shown.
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseBottomSheetFragment
import dev.ahmedmourad.bundlizer.Bundlizer

class SelectInListWithCaveAddFragment : BaseBottomSheetFragment(),
    SelectInListAdapter.Listener {

    /**
     * Built with this fragment as its listener, so item clicks reach onItemClicked.
     */
    private val adapter = SelectInListAdapter(this)

    private lateinit var recyclerView: RecyclerView
    private lateinit var validateButton: MaterialButton
    private lateinit var title: TextView
    private lateinit var description: TextView

    /**
     * Read from the arguments in onViewCreated; when true, an item click validates at once.
     */
    private var validateOnSelect = false

    /**
     * Set through setOnValidated; while null, validating only dismisses the sheet.
     */
    private var onValidated: ((List<SelectInListItem>) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_select_item_in_list_with_cave_add,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Show the sheet fully expanded, skipping the collapsed state
        dialog?.setOnShowListener { di ->
            val sheet =
                (di as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }

        recyclerView = view.findViewById(R.id.recyclerView)
        validateButton = view.findViewById(R.id.validateButton)
        title = view.findViewById(R.id.title)
        description = view.findViewById(R.id.description)

        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = adapter

        // A local copy lets the non-null smart cast hold after the check below.
        val arguments = arguments
        if (arguments == null) {
            // Without arguments there is no title or item list to show, so the back stack is
            // popped and setup stops.
            findNavController().popBackStack()
            return
        }

        validateOnSelect = arguments.getBoolean(VALIDATE_ON_SELECT_EXTRA, false)

        // newInstance writes TITLE_EXTRA on every call, so this holds a string resource id.
        title.setText(arguments.getInt(TITLE_EXTRA))

        // Whether the key is present decides visibility, and newInstance writes it only for a
        // non-null description.
        if (arguments.containsKey(DESCRIPTION_EXTRA)) {
            description.visibility = View.VISIBLE
            description.setText(arguments.getInt(DESCRIPTION_EXTRA))
        } else {
            description.visibility = View.GONE
        }

        val multi = arguments.getBoolean(MULTI_EXTRA, false)
        val deselectAll = arguments.getBoolean(DESELECT_ALL_ALLOWED_EXTRA, false)
        // Decodes the nested bundle that newInstance wrote; the !! relies on ITEMS_EXTRA being put
        // on every newInstance call.
        val items = Bundlizer.unbundle(
            SelectInListItems.serializer(),
            arguments.getBundle(ITEMS_EXTRA)!!
        )
        adapter.setItems(items.items, multi, deselectAll)

        validateButton.setOnClickListener {
            // The callback runs before dismiss and gets whatever the adapter reports as selected.
            onValidated?.invoke(adapter.getSelectedItems())
            this@SelectInListWithCaveAddFragment.dismiss()
        }
    }

    override fun onItemClicked(item: SelectInListItem) {
        // Goes through the button's click handler, so item-click validation follows the same
        // callback-then-dismiss order.
        if (validateOnSelect)
            validateButton.performClick()
    }

    /**
     * Returns this for chaining, e.g. newInstance(...).setOnValidated { ... }.
     */
    fun setOnValidated(onValidated: ((List<SelectInListItem>) -> Unit)?): SelectInListWithCaveAddFragment {
        this.onValidated = onValidated
        return this
    }

    companion object {
        private const val TITLE_EXTRA = "TITLE_EXTRA"
        private const val DESCRIPTION_EXTRA = "DESCRIPTION_EXTRA"
        private const val ITEMS_EXTRA = "ITEMS_EXTRA"
        private const val MULTI_EXTRA = "MULTI_EXTRA"
        private const val DESELECT_ALL_ALLOWED_EXTRA = "DESELECT_ALL_ALLOWED_EXTRA"
        private const val VALIDATE_ON_SELECT_EXTRA = "VALIDATE_ON_SELECT_EXTRA"

        fun newInstance(
            @StringRes title: Int,
            @StringRes description: Int? = null,
            items: List<SelectInListItem>,
            allowMultiSelection: Boolean = false,
            allowAllDeselected: Boolean = false,
            validateOnSelect: Boolean = false,
        ) =
            SelectInListWithCaveAddFragment().apply {
                // Example: newInstance(R.string.x, items = list) stores the title, the items and
                // three false flags but no DESCRIPTION_EXTRA key, so the description view is
                // hidden.
                arguments = Bundle().apply {
                    putInt(TITLE_EXTRA, title)
                    if (description != null)
                        putInt(DESCRIPTION_EXTRA, description)
                    putBundle(
                        ITEMS_EXTRA,
                        Bundlizer.bundle(SelectInListItems.serializer(), SelectInListItems(items))
                    )
                    putBoolean(MULTI_EXTRA, allowMultiSelection)
                    putBoolean(DESELECT_ALL_ALLOWED_EXTRA, allowAllDeselected)
                    putBoolean(VALIDATE_ON_SELECT_EXTRA, validateOnSelect)
                }
            }
    }
}
