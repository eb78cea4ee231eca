/*
 * Full-text wine search screen. Each edit of the input is passed to SearchFullTextPresenter, and
 * results arriving through showFullTextSearchResults fill a RecyclerView through
 * SearchResultAdapter. The activity attaches itself as the presenter's view in onCreate and
 * detaches in onDestroy. An intent flag can restrict results to wines with bottles, and tapping a
 * result opens WineDetailsActivity.
 */
package com.dalbeto.app.android.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.showKeyboard
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.presentation.search.SearchFullTextPresenter
import kotlin.LazyThreadSafetyMode

class SearchFullTextActivity : BaseActivity(), TextWatcher, SearchFullTextPresenter.View, SearchResultAdapter.Listener {

        companion object {

                private const val SHOW_ONLY_WITH_STOCK_EXTRA = "SHOW_ONLY_WITH_STOCK_EXTRA"

                /**
                 * Builds the start intent. showOnlyWithStock is read back in onCreate and defaults
                 * to false when the extra is absent.
                 */
                fun getStartIntent(context: Context, showOnlyWithStock: Boolean): Intent {
                        return Intent(context, SearchFullTextActivity::class.java).apply {
                                putExtra(SHOW_ONLY_WITH_STOCK_EXTRA, showOnlyWithStock)
                        }
                }

        }

        // Resolved lazily from the Koin container
        private val presenter: SearchFullTextPresenter by lazy(LazyThreadSafetyMode.NONE) {
                (PmwKoin.getKoin() as PmwModule).findFirst(SearchFullTextPresenter::class) as SearchFullTextPresenter?
                        ?: throw Exception("Binding does not exists for type : ${SearchFullTextPresenter::class}")
        }
        /**
         * The adapter is created with this activity as its Listener, so taps on results arrive in
         * onBottleSelected.
         */
        private val adapter = SearchResultAdapter(this)

        /**
         * Set from the intent extra in onCreate. It filters displayed results and is passed to
         * takeFirstIf when details are opened.
         */
        private var showOnlyWithStock: Boolean = false

        private lateinit var header: SimpleDalbetoHeader
        private lateinit var searchInput: TextInputLayout
        private lateinit var resultList: RecyclerView

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.activity_search_fulltext_value)

                // The lazy presenter is first accessed here, so a missing binding throws its
                // Exception during onCreate.
                presenter.attachView(this)

                header = findViewById(R.id.header)
                searchInput = findViewById(R.id.searchInput)
                resultList = findViewById(R.id.resultList)

                showOnlyWithStock = intent.getBooleanExtra(SHOW_ONLY_WITH_STOCK_EXTRA, false)


                header.onRightIconClicked {

                        // Hide keyboard before finishing
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Uses the focused view's window token, if one exists, to dismiss the soft
                        // keyboard before closing.
                        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)

                        finish()
                }
                resultList.layoutManager = LinearLayoutManager(this)
                resultList.adapter = adapter

                // The activity is its own TextWatcher, and only onTextChanged does any work.
                searchInput.editText?.addTextChangedListener(this)

                showKeyboard()
        }

        override fun onDestroy() {
                // Detaching the view before the activity is torn down pairs with attachView in
                // onCreate.
                presenter.detachView()
                super.onDestroy()
        }




        /**************************************************************************************************************
         * TextWatcher
         *************************************************************************************************************/

        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change starts a search with the whole current text. A null sequence is
                // sent as an empty string.
                presenter.search(s?.toString() ?: "")
        }




        /**************************************************************************************************************
         * View
         *************************************************************************************************************/

        override fun searchFailed() {
        }

        override fun showFullTextSearchResults(results: List<UserWine?>) {
                // Null entries are dropped before any filtering.
                val wines = results.filterNotNull()
                // When showOnlyWithStock is false, takeIf yields null and the elvis keeps every
                // wine. When it is true, wines without bottles are removed. For example, [A with 2
                // bottles, B with none] becomes [A] with the flag and stays [A, B] without it.
                adapter.setItems(wines.takeIf { showOnlyWithStock }?.filter { !it.bottles.isNullOrEmpty() } ?: wines)
        }




        /**************************************************************************************************************
         * SearchResultAdapter.Listener
         *************************************************************************************************************/

        override fun onBottleSelected(userWine: UserWine) {

                val wineId = userWine.wine.id
                // This is the id of the first bottle, or null when the wine has no bottles.
                val bottleId = userWine.bottles.firstOrNull()?.id

                startActivity(WineDetailsActivity.getStartIntent(
                    context = this,
                    wineId = wineId,
                    bottleId = showOnlyWithStock.takeFirstIf(bottleId, null)
                ))
        }

}
