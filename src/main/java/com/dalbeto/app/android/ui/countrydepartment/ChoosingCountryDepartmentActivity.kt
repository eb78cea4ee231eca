/*
 * Shows a searchable list of key/value pairs received through the start intent and returns the
 * chosen key to the caller as an activity result. The map is flattened into strings by
 * getStartIntent and rebuilt in onCreate, and the isCountry flag travels the same way. Typing
 * filters the full map and refreshes the adapter. Picking a row or pressing clear sets RESULT_OK
 * with the mode value and finishes.
 */
package com.dalbeto.app.android.ui.countrydepartment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.DividerItemDecorator

class ChoosingCountryDepartmentActivity: BaseActivity(), ChoosingCountryDepartmentAdapter.Listener,
    TextWatcher {

    private lateinit var clearButton: MaterialButton
    private lateinit var listItems: RecyclerView
    private lateinit var searchInputContainer: TextInputLayout
    private var items: Map<String, String> = emptyMap()
    private var isCountry: Boolean = true
    /**
     * Created at construction with this activity as listener, so row clicks arrive in
     * onCountryDepartmentSelected.
     */
    private val choosingAdapter = ChoosingCountryDepartmentAdapter(this)

    companion object {
        private const val LIST_EXTRA = "COUNTRY_LIST_EXTRA"
        private const val IS_COUNTRY = "IS_COUNTRY"
        // Intent extras carry a string list, so each entry is joined as key + SEPARATOR + value.
        // For example, key "FR" and value "France" become "FRSEPARATORFrance", and onCreate splits
        // on the same text.
        private const val SEPARATOR = "SEPARATOR"

        fun getStartIntent(
            context: Context,
            listItems: Map<String, String>,
            isCountry: Boolean,
        ): Intent {
            val intent: Intent = Intent(context, ChoosingCountryDepartmentActivity::class.java)
            val arrayList = ArrayList<String>().apply {
                listItems.forEach {
                    add(it.key + SEPARATOR + it.value)
                }
            }
            intent.putStringArrayListExtra(LIST_EXTRA, arrayList)
            intent.putExtra(IS_COUNTRY, isCountry)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_choose_countrydepartment)
        clearButton = findViewById(R.id.clearButton)
        listItems = findViewById(R.id.listItems)
        searchInputContainer = findViewById(R.id.searchInputContainer)

        // Splitting gives the key first and the value second, or "" if there is none. Entries with
        // an empty value are dropped, a repeated key keeps its last value, and a missing extra
        // gives an empty map.
        items = intent.getStringArrayListExtra(LIST_EXTRA)?.mapNotNull {
            val itemArray = it.split(SEPARATOR)
            itemArray[0] to (itemArray.getOrNull(1) ?: "")
        }?.toMap()?.filterValues { it.isNotEmpty() } ?: emptyMap()

        // A missing flag is treated as country mode.
        isCountry = intent.getBooleanExtra(IS_COUNTRY, true)

        choosingAdapter.setItems(items.toList())
        listItems.layoutManager = LinearLayoutManager(this)
        listItems.adapter = choosingAdapter
        listItems.addItemDecoration(
            DividerItemDecorator(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.divider_horizontal
                )!!
            )
        )
        searchInputContainer.editText?.addTextChangedListener(this)
        // Clear returns RESULT_OK with only the mode value, so the caller gets a result without
        // CHOOSING_ITEM_KEY.
        clearButton.setOnClickListener {
            val intentResult = Intent()
            intentResult.putExtra(
                CountryDepartmentBase.CHOOSING_COUNTRY_DEPARTMENT_KEY,
                if (isCountry) CountryDepartmentBase.CHOOSING_COUNTRY_KEY_VALUE else CountryDepartmentBase.CHOOSING_DEPARTMENT_KEY_VALUE
            )
            setResult(RESULT_OK, intentResult)
            finish()
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Each change filters the full map again instead of the last result, so deleting characters
     * brings rows back. Matching is case-insensitive on the displayed value, not the key: "fra"
     * matches "France". An empty query shows everything.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val query = s?.toString() ?: ""
        val filteredItems = items.filter {
            query.isEmpty() || it.value.contains(query, ignoreCase = true)
        }
        choosingAdapter.setItems(filteredItems.toList())
    }

    override fun afterTextChanged(s: Editable?) = Unit

    /**
     * data is the key of the clicked pair, which is sent back under CHOOSING_ITEM_KEY together
     * with the current mode.
     */
    override fun onCountryDepartmentSelected(data: String) {
        val intentResult = Intent()
        intentResult.putExtra(
            CountryDepartmentBase.CHOOSING_COUNTRY_DEPARTMENT_KEY,
            if (isCountry) CountryDepartmentBase.CHOOSING_COUNTRY_KEY_VALUE else CountryDepartmentBase.CHOOSING_DEPARTMENT_KEY_VALUE
        )
        intentResult.putExtra(CountryDepartmentBase.CHOOSING_ITEM_KEY, data)
        setResult(RESULT_OK, intentResult)
        finish()
    }
}
