/*
 * Screen that lists the user's wines. It attaches itself as the view of a MyWinesPresenter, asks
 * it for wines on every resume and gets the results back through the View callbacks. Those
 * callbacks fill a WineAdapter and toggle the loader and empty-state views. The attach in
 * onCreateView and the detach in onDestroyView bracket the lifetime of the view hierarchy. Tapping
 * a row opens the wine details, and the header actions open search or the add-wine screen.
 */
package com.dalbeto.app.android.ui.wines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.search.SearchWineActivity
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.wines.add.AddWineActivity
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.presentation.wine.list.MyWinesPresenter
import kotlin.LazyThreadSafetyMode
import kotlin.collections.sortedWith

class WinesFragment : BaseFragment(), MyWinesPresenter.View, WineAdapter.Listener {

    // Resolved lazily from the PmwKoin container
    private val presenter: MyWinesPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(MyWinesPresenter::class) as MyWinesPresenter?
            ?: throw Exception("Binding does not exists for type : ${MyWinesPresenter::class}")
    }

    private lateinit var myWines: RecyclerView
    private lateinit var searchIcon: ImageView
    private lateinit var addBottleButton: Button
    private lateinit var loader: View
    private lateinit var emptyContent: View

    /**
     * The adapter is created with the fragment, before any view exists, and uses this fragment as
     * its click listener; the RecyclerView is attached to it in onViewCreated.
     */
    private val adapter = WineAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_wines, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        myWines = view.findViewById(R.id.myWines)
        searchIcon = view.findViewById(R.id.searchIcon)
        addBottleButton = view.findViewById(R.id.addBottleButton)
        loader = view.findViewById(R.id.loader)
        emptyContent = view.findViewById(R.id.emptyContent)

        myWines.layoutManager = LinearLayoutManager(requireActivity())
        myWines.adapter = adapter

        searchIcon.setOnClickListener {
            requireActivity().startActivity(SearchWineActivity.getStartIntent(requireActivity(), true))
        }

        addBottleButton.setOnClickListener {
            AddWineActivity.getStartIntent(requireActivity()).also { requireActivity().startActivity(it) }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume refreshes the list when the user comes back from the add,
        // search or details screens.
        presenter.getUserWines()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * The key argument is ignored, so any loading call toggles the single loader.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    override fun getWinesFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun winesLoaded(wines: List<UserWine>) {
        // Sorts a copy of the list by designation id, ascending and case-sensitive, with null or
        // empty ids placed last. For example, ids "B", null and "A" come out as "A", "B", then the
        // null one.
        adapter.setItems(wines.sortedWith { w1, w2 ->
            val designation1 = w1.wine.designationId ?: ""
            val designation2 = w2.wine.designationId ?: ""

            when {
                (designation1.isEmpty() && designation2.isEmpty()) -> 0
                designation1.isEmpty() -> 1
                designation2.isEmpty() -> -1
                else -> designation1.compareTo(designation2)
            }
        })
        // An empty result shows the empty state and hides the search icon, since there is nothing
        // to search.
        emptyContent.visibleIf(wines.isEmpty())
        searchIcon.visibleIf(wines.isNotEmpty())
    }

    override fun onWineSelected(userWine: UserWine) {
        // Only the wine's id is passed to the details screen.
        requireActivity().startActivity(WineDetailsActivity.getStartIntent(requireActivity(), userWine.wine.id))
    }
}
