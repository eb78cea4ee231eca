package com.dalbeto.app.android.ui.home.storage

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.home.list.BottleAdapter
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.common.domain.models.UserBottleAndWine

import dev.ahmedmourad.bundlizer.Bundlizer

/**
 * UI for displaying a lists of wines stored in one of the storages.
 */
class ExploreStorageActivity : BaseActivity(), BottleAdapter.Listener {

    private lateinit var header: SimpleDalbetoHeader
    private lateinit var bottleList: RecyclerView
    private val adapter = BottleAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explore_storage)

        header = findViewById(R.id.header)
        bottleList = findViewById(R.id.bottleList)

        header.onLeftIconClicked { finish() }

        // Without this extra, no layout manager or adapter is attached and the list stays empty.
        intent.getBundleExtra(STORAGE_BOTTLES)?.let { bundle ->
            bottleList.layoutManager = LinearLayoutManager(this)
            bottleList.adapter = adapter
            val userBottles = Bundlizer.unbundle(UserBottles.serializer(), bundle)
            // Keep only the first bottle of each wine
            val seenWineIds = HashSet<Any?>()
            val uniqueBottles = ArrayList<UserBottleAndWine>()
            // add() returns false for a wine id already seen, so later bottles of that wine are
            // dropped: bottles of wines A, B, A show as A, B, in their original order.
            for (item in userBottles.items) if (seenWineIds.add(item.wine.id)) uniqueBottles += item
            // Each wine's stock counts every bottle of it in the storage.
            adapter.itemsUngrouped = userBottles.items.map { it.wine.id }
            adapter.setItems(uniqueBottles)
        }
    }

    override fun onBottleSelected(bottle: UserBottleAndWine) {
        // Passes the id of the first bottle kept for that wine, since later ones were dropped.
        startActivity(WineDetailsActivity.getStartIntent(this, bottle.wine.id, bottle.bottle.id))
    }

    companion object {

        /**
         * onCreate reads this extra back with the same serializer used to write it.
         */
        private const val STORAGE_BOTTLES = "STORAGE_BOTTLES"

        /**
         * @param context the current context
         * @param bottles the bottles in a particular storage
         *
         * @return an [Intent] to start this activity
         */
        fun getStartIntent(context: Context, bottles: List<UserBottleAndWine>): Intent =
                Intent(context, ExploreStorageActivity::class.java)
                        .putExtra(STORAGE_BOTTLES, Bundlizer.bundle(UserBottles.serializer(), UserBottles(bottles)))
    }
}
