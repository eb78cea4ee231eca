/*
 * Shows a list of wines passed in through the start intent and opens wine details when one is
 * tapped. getStartIntent serializes the list into a nested Bundle with Bundlizer and adds a stock
 * flag. onCreate reads both back, optionally drops wines that have no bottles, and feeds the
 * result to the adapter. The adapter calls back onBottleSelected, which builds the details intent
 * using the flag that onCreate stored.
 */
package com.dalbeto.app.android.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.domain.models.UserWine
import dev.ahmedmourad.bundlizer.Bundlizer
import kotlinx.serialization.Serializable

class SearchResultActivity : BaseActivity(), SearchResultAdapter.Listener {

    private lateinit var header: SimpleDalbetoHeader
    private lateinit var resultList: RecyclerView

    /**
     * Set in onCreate from the intent and read later by onBottleSelected, so the details screen
     * follows the same stock mode used for filtering.
     */
    private var showOnlyWithStock: Boolean = false

    private val adapter = SearchResultAdapter(this)

    companion object {

        private const val SEARCH_RESULT_EXTRA = "SEARCH_RESULT_EXTRA"
        private const val SHOW_ONLY_WITH_STOCK_EXTRA = "SHOW_ONLY_WITH_STOCK_EXTRA"

        // The results are wrapped in UserWineList so its serializer can turn them into a Bundle;
        // showOnlyWithStock defaults to false when callers omit it.
        fun getStartIntent(context: Context, results: List<UserWine>, showOnlyWithStock: Boolean = false): Intent {
            return Intent(context, SearchResultActivity::class.java)
                .putExtra(SEARCH_RESULT_EXTRA, Bundlizer.bundle(UserWineList.serializer(), UserWineList(results)))
                .putExtra(SHOW_ONLY_WITH_STOCK_EXTRA, showOnlyWithStock)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_result)
        header = findViewById(R.id.header)
        resultList = findViewById(R.id.resultList)


        header.onRightIconClicked {
            finish()
        }

        // If this extra is missing, the list gets no layout manager or adapter and the screen
        // stays empty.
        intent.getBundleExtra(SEARCH_RESULT_EXTRA)?.let { data ->
            with(resultList) {
                layoutManager = LinearLayoutManager(this@SearchResultActivity)
                adapter = this@SearchResultActivity.adapter
            }
            val result = Bundlizer.unbundle(UserWineList.serializer(), data).items
            showOnlyWithStock = intent.getBooleanExtra(SHOW_ONLY_WITH_STOCK_EXTRA, false)
            if (showOnlyWithStock) {
                // Keeps only wines whose bottles list is neither null nor empty; for example,
                // results with 2, 0 and null bottles leave one row.
                adapter.setItems(result.filter { !it.bottles.isNullOrEmpty() })
            } else {
                adapter.setItems(result)
            }
        }
    }

    override fun onBottleSelected(userWine: UserWine) {
        // The bottle id argument is chosen by takeFirstIf between the first bottle's id (null when
        // there are no bottles) and null, according to showOnlyWithStock.
        startActivity(
            WineDetailsActivity.getStartIntent(
                this,
                userWine.wine.id,
                showOnlyWithStock.takeFirstIf(userWine.bottles.firstOrNull()?.id, null)
            )
        )
    }

    /**
     * Wrapper that gives the list a generated serializer, which Bundlizer needs to bundle and
     * unbundle it.
     */
    @Serializable
    private data class UserWineList(
        val items: List<UserWine>
    ) : ArrayList<UserWine>(items)
}
