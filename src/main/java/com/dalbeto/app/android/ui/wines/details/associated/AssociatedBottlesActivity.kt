/*
 * Screen listing, cellar by cellar, the bottles linked to a UserWine carried in the launch intent.
 * onCreate attaches the activity to the presenter, connects the adapter, then unbundles the wine
 * and requests its bottles. The presenter answers through showLoading, bottlesLoaded or
 * loadBottlesFailed. bottlesLoaded flattens the per-cellar groups into BottleWithInfo rows, and
 * tapping a row opens that bottle's wine details. The view is detached in onDestroy.
 */
package com.dalbeto.app.android.ui.wines.details.associated

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.presentation.bottle.list.AssociatedBottleListPresenter
import com.dalbeto.app.common.presentation.bottle.list.CellarBottles

import dev.ahmedmourad.bundlizer.Bundlizer

class AssociatedBottlesActivity : BaseActivity(), AssociatedBottleListPresenter.View, AssociatedBottleAdapter.Listener {

    // Resolved lazily from the Koin container; fails if no binding is registered
    private val presenter: AssociatedBottleListPresenter by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(AssociatedBottleListPresenter::class)
                ?: throw Exception("Binding does not exists for type : " + AssociatedBottleListPresenter::class))
                as AssociatedBottleListPresenter
    }

    private var userWine: UserWine? = null

    /**
     * The adapter is built with this activity as its listener, so row taps reach onBottleSelected.
     */
    private val adapter = AssociatedBottleAdapter(this)

    private lateinit var loader: View
    private lateinit var header: SimpleDalbetoHeader
    private lateinit var bottles: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_associated_bottles)
        // The view is attached before getAssociatedBottles is called, so the presenter has a view
        // to send its results to.
        presenter.attachView(this)

        bottles = findViewById(R.id.bottles)
        header = findViewById(R.id.header)
        loader = findViewById(R.id.loader)

        bottles.adapter = adapter

        header.onLeftIconClicked {
            finish()
        }

        // If the extra is missing, the screen closes at once because there is no wine to look up.
        intent.getBundleExtra(USER_WINE_EXTRA)?.let { bundle ->
            val wine = Bundlizer.unbundle(UserWine.serializer(), bundle)
            userWine = wine
            presenter.getAssociatedBottles(wine)
        } ?: run {
            finish()
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * The key is ignored: every call sets the visibility of the single loader.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    /**
     * Cellar A with two bottles and cellar B with one give three rows: A with count 2 marked
     * first, A with count 2 not marked first, and B with count 1 marked first. The order from the
     * presenter is kept.
     */
    override fun bottlesLoaded(userWine: UserWine, data: List<CellarBottles>) {
        val items = mutableListOf<BottleWithInfo>()
        data.forEach { cellarBottles ->
            val totalCountBottlesInCellar = cellarBottles.bottles.size
            items.addAll(cellarBottles.bottles.mapIndexed { index, bottleDetails ->
                BottleWithInfo(
                        cellar = cellarBottles.cellar,
                        totalCountBottlesInCellar = totalCountBottlesInCellar,
                        bottle = bottleDetails.bottle,
                        shelf = bottleDetails.shelf,
                        position = bottleDetails.position,
                        isFirstInCellar = index == 0
                )
            })
        }
        adapter.setItems(items)
    }

    override fun loadBottlesFailed() {
        showError(R.string.alert_error_default_description)
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a WineDetailsActivity that is already in the task and closes
     * the activities above it, this one included.
     */
    override fun onBottleSelected(bottleInfo: BottleWithInfo) {
        startActivity(
                WineDetailsActivity.getStartIntent(
                        this,
                        bottleInfo.bottle.wineId,
                        bottleInfo.bottle.id
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    companion object {
        private const val USER_WINE_EXTRA = "USER_WINE_EXTRA"

        /**
         * Serializes the wine into a Bundle under the same key that onCreate reads back.
         */
        fun getStartIntent(context: Context,
                           userWine: UserWine
        ): Intent {
            return Intent(context, AssociatedBottlesActivity::class.java)
                    .putExtra(USER_WINE_EXTRA, Bundlizer.bundle(UserWine.serializer(), userWine))
        }
    }
}
