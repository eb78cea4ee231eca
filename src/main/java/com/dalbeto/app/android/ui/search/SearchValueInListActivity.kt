/*
 * Lets the user pick a string from a list passed in through the start intent, narrowing the list
 * as they type, and returns the choice to the caller. getStartIntent serializes the values into a
 * bundle extra, and onCreate unpacks them into items and shows them. Every text change re-filters
 * items. The validate and clear buttons call onSelected, as does the adapter through the listener
 * it is given, and onSelected sets RESULT_OK with RESULT_VALUE and finishes; the header's right
 * icon cancels instead.
 */
package com.dalbeto.app.android.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.AbstractListAdapter
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader

import dev.ahmedmourad.bundlizer.Bundlizer

import kotlinx.serialization.Serializable

class SearchValueInListActivity : BaseActivity(),
    AbstractListAdapter.Listener<String>,
    TextWatcher {

    /**
     * Full, unfiltered list from the intent; each filter pass starts from it, so deleting
     * characters brings rows back.
     */
    private val items = mutableListOf<String>()

    private lateinit var header: SimpleDalbetoHeader
    private lateinit var resultList: RecyclerView
    private lateinit var searchInput: TextInputLayout
    private lateinit var validateButton: MaterialButton
    private lateinit var clearButton: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_value)

        header = findViewById(R.id.header)
        resultList = findViewById(R.id.resultList)
        searchInput = findViewById(R.id.searchInput)
        validateButton = findViewById(R.id.validateButton)
        clearButton = findViewById(R.id.clearButton)

        // Closing from the header returns RESULT_CANCELED with no data, so callers can tell it
        // apart from a chosen value.
        header.onRightIconClicked {
            setResult(RESULT_CANCELED)
            finish()
        }

        resultList.layoutManager = LinearLayoutManager(this)
        resultList.adapter = adapter

        searchInput.editText?.addTextChangedListener(this)

        validateButton.setOnClickListener {
            // Returns whatever was typed, even if it matches no item in the list.
            onSelected(searchInput.editText?.text.toString())
        }

        clearButton.setOnClickListener {
            // Finishes with RESULT_OK and an empty value rather than cancelling.
            onSelected("")
        }

        // If the extra is missing, items stays empty and the list shows nothing.
        intent?.extras
            ?.getBundle(ITEMS_EXTRA)
            ?.let {
                items.addAll(Bundlizer.unbundle(Items.serializer(), it).items)
                adapter.setItems(items)
            }
    }

    /**
     * The caller reads the chosen value back from the result intent with the RESULT_VALUE key.
     */
    override fun onSelected(value: String) {
        val intent = Intent()
        intent.putExtra(RESULT_VALUE, value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Matching is a case-insensitive substring test against the full list; with items Rouge, Rosé
     * and Blanc, typing "ro" shows Rouge and Rosé, and an empty field shows all three.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val search = sequence?.toString() ?: ""
        val filteredItems = items.filter {
            search.isEmpty() || it.contains(search, ignoreCase = true)
        }
        adapter.setItems(filteredItems)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Set up when the activity object is built, before onCreate runs, so it is ready when attached
     * to resultList; each row's searchResultTitle shows the string itself.
     */
    private val adapter = AbstractListAdapter<String>(R.layout.list_item_search_result, this) { view, item ->
        view.findViewById<TextView>(R.id.searchResultTitle).text = item
    }

    @Serializable
    private data class Items(val items: List<String>): ArrayList<String>(items)

    companion object {
        private const val ITEMS_EXTRA = "ITEMS_EXTRA"

        const val RESULT_VALUE = "RESULT_VALUE"

        /**
         * Wraps values in Items so Bundlizer can serialize them into the bundle that onCreate
         * unbundles with the same serializer.
         */
        fun getStartIntent(context: Context, values: List<String>): Intent {
            return Intent(context, SearchValueInListActivity::class.java).apply {
                putExtra(ITEMS_EXTRA, Bundlizer.bundle(Items.serializer(), Items(values)))
            }
        }
    }
}
