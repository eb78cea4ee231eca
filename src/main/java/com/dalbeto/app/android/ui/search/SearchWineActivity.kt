/*
 * Shows a wine search filter screen that mirrors a SearchPresenter's filter state and sends each
 * user edit back to it. onCreate binds the views, attaches listeners that call presenter
 * selectors, reads an extra that decides whether the cellar, price and apogee controls are shown,
 * and asks the presenter to load data. The presenter answers through dataLoaded and
 * filtersChanged, and both call resetFiltersValues, which redraws every control from the filter
 * object, so the screen reads its state back from the presenter instead of keeping its own copy.
 * Country, region and designation are picked in another activity and come back through
 * onActivityResult with request codes 1 to 3. Robes, years and designation types are picked in
 * SelectInListFragment dialogs, and results open SearchResultActivity.
 */
package com.dalbeto.app.android.ui.search

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.select.SelectInListAdapter
import com.dalbeto.app.android.ui.utils.select.SelectInListFragment
import com.dalbeto.app.android.ui.utils.select.SelectInListItem
import com.dalbeto.app.android.utils.getStringResFromName
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.WineRobe
import com.dalbeto.app.common.domain.models.operations.SearchBottlesWines
import com.dalbeto.app.common.domain.models.operations.SearchBottlesWinesDataSource
import com.dalbeto.app.common.presentation.search.SearchPresenter

import io.github.aakira.napier.Napier

import kotlin.math.roundToInt

class SearchWineActivity : BaseActivity(),
		SearchPresenter.View,
		TextWatcher,
		SelectInListAdapter.Listener {

	companion object {
		/**
		 * Key for the boolean extra that getStartIntent writes and onCreate reads back.
		 */
		private const val SEARCH_IN_ALL_WINES_EXTRA = "SEARCH_IN_ALL_WINES_EXTRA"

		/**
		 * With the default false, the screen shows the cellar list, the price fields and the
		 * apogee switch.
		 */
		fun getStartIntent(context: Context, searchInWines: Boolean = false): android.content.Intent = android.content.Intent(context, SearchWineActivity::class.java).putExtra(SEARCH_IN_ALL_WINES_EXTRA, searchInWines)
	}

	// Resolved from the Koin container on first access
	val presenter: SearchPresenter by lazy(LazyThreadSafetyMode.NONE) {
		((PmwKoin.getKoin() as PmwModule).findFirst(SearchPresenter::class)
				?: throw Exception("Binding does not exists for type : " + SearchPresenter::class)) as SearchPresenter
	}
	/**
	 * Becomes true only after the first dataLoaded. Until then, the search field's focus listener
	 * does nothing.
	 */
	private var initialized = false
	/**
	 * Set once in onCreate from the intent extra. When true, the cellar, price and apogee controls
	 * are hidden, and the presenter is told not to use cellars.
	 */
	private var searchInWines = false

	/**
	 * Built when the activity is constructed, with this activity as its listener, so cellar row
	 * clicks arrive in onItemClicked.
	 */
	private val adapter = SelectInListAdapter(listener = this)

	private lateinit var cellars: RecyclerView
	private lateinit var cellarsTitle: android.widget.TextView
	private lateinit var header: SimpleDalbetoHeader
	private lateinit var loader: View
	private lateinit var apogeeButton: androidx.appcompat.widget.SwitchCompat
	private lateinit var apogeeContainer: androidx.constraintlayout.widget.ConstraintLayout
	private lateinit var clearFiltersButton: com.google.android.material.button.MaterialButton
	private lateinit var country: SearchLinkItem
	private lateinit var designation: SearchLinkItem
	private lateinit var designationType: SearchLinkItem
	private lateinit var favoriteButton: androidx.appcompat.widget.SwitchCompat
	private lateinit var filtersScrollView: androidx.core.widget.NestedScrollView
	private lateinit var maxPrice: com.google.android.material.textfield.TextInputEditText
	private lateinit var maxPriceContainer: androidx.constraintlayout.widget.ConstraintLayout
	private lateinit var minPrice: com.google.android.material.textfield.TextInputEditText
	private lateinit var minPriceContainer: androidx.constraintlayout.widget.ConstraintLayout
	private lateinit var rating: android.widget.RatingBar
	private lateinit var region: SearchLinkItem
	private lateinit var robe: SearchLinkItem
	private lateinit var searchButton: com.google.android.material.button.MaterialButton
	private lateinit var searchInput: com.google.android.material.textfield.TextInputEditText
	private lateinit var year: SearchLinkItem

	override fun onCreate(savedInstanceState: android.os.Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_search_wine)
		// The view is attached before any listener or loadData call can make the presenter call
		// back into it.
		presenter.attachView(this)

		filtersScrollView = findViewById(R.id.filtersScrollView)
		apogeeButton = findViewById(R.id.apogeeButton)
		apogeeContainer = findViewById(R.id.apogeeContainer)
		cellars = findViewById(R.id.cellars)
		cellarsTitle = findViewById(R.id.cellarsTitle)
		clearFiltersButton = findViewById(R.id.clearFiltersButton)
		country = findViewById(R.id.country)
		designation = findViewById(R.id.designation)
		designationType = findViewById(R.id.designationType)
		favoriteButton = findViewById(R.id.favoriteButton)
		header = findViewById(R.id.header)
		loader = findViewById(R.id.loader)
		maxPrice = findViewById(R.id.maxPriceInputEditText)
		maxPriceContainer = findViewById(R.id.maxPriceContainer)
		minPrice = findViewById(R.id.minPriceInputEditText)
		minPriceContainer = findViewById(R.id.minPriceContainer)
		rating = findViewById(R.id.rating)
		region = findViewById(R.id.region)
		robe = findViewById(R.id.robe)
		searchButton = findViewById(R.id.searchButton)
		searchInput = findViewById(R.id.searchInput)
		year = findViewById(R.id.year)

		cellars.apply {
			layoutManager = LinearLayoutManager(this@SearchWineActivity)
			adapter = this@SearchWineActivity.adapter
		}
		// The header's right icon closes the screen without returning a result.
		header.onRightIconClicked { finish() }

		// Clearing goes through the presenter. The controls are redrawn later, when the presenter
		// calls filtersChanged.
		clearFiltersButton.setOnClickListener {
			presenter.clearSearch()
			filtersScrollView.smoothScrollTo(0, 0)
		}
		searchButton.setOnClickListener { presenter.search() }
		// The bar's star value is doubled to get the presenter's scale. For example, 3.5 stars
		// becomes 7, and 0 stars becomes 0, which is sent as null.
		rating.setOnRatingBarChangeListener { _, rating, _ ->
			val roundedRating = (rating * 2).roundToInt()
			presenter.selectRating(takeFirstIf(roundedRating == 0, null, roundedRating))
		}
		favoriteButton.setOnCheckedChangeListener { _, isChecked ->
			presenter.changeFavorites(isChecked)
		}
		apogeeButton.setOnCheckedChangeListener { _, isChecked ->
			presenter.changeApogees(isChecked)
		}
		// Prices are typed in whole units and sent multiplied by 100. For example, "12" becomes
		// 1200. Text that does not parse as an Int, including an empty field, is sent as null.
		minPrice.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				val value = s.toString().toIntOrNull()
				if (value != null) {
					presenter.selectMinPrice(value * 100)
				} else {
					presenter.selectMinPrice(null)
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}
		})
		maxPrice.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				val value = s.toString().toIntOrNull()
				if (value != null) {
					presenter.selectMaxPrice(value * 100)
				} else {
					presenter.selectMaxPrice(null)
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}
		})

		// A missing intent or a missing extra both give false.
		searchInWines = intent?.getBooleanExtra(SEARCH_IN_ALL_WINES_EXTRA, false) ?: false

		cellars.visibleIf(!searchInWines)
		cellarsTitle.visibleIf(!searchInWines)
		minPriceContainer.visibleIf(!searchInWines)
		maxPriceContainer.visibleIf(!searchInWines)
		apogeeContainer.visibleIf(!searchInWines)

		// The argument is true when the cellar controls are shown.
		presenter.loadData(!searchInWines)
	}

	/**
	 * The view is detached before the activity is torn down, so later presenter callbacks do not
	 * reach destroyed views.
	 */
	override fun onDestroy() {
		presenter.detachView()
		super.onDestroy()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only an OK result that carries RESULT_VALUE is used. An empty string is passed on as
		// null. The codes 1, 2 and 3 match the ones used in resetFiltersValues.
		if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("RESULT_VALUE")) {
			val result = data.getStringExtra("RESULT_VALUE").takeUnless { it.isNullOrEmpty() }
			when (requestCode) {
				1 -> presenter.selectCountry(result)
				2 -> presenter.selectRegion(result)
				3 -> presenter.selectDesignation(result)
			}
		}
	}

	/**
	 * The filter controls are redrawn first, then the cellar list is filled.
	 */
	override fun dataLoaded(filters: SearchBottlesWines, dataSource: SearchBottlesWinesDataSource, cellars: List<Cellar>) {
		resetFiltersValues(filters, dataSource)
		if (!searchInWines) {
			// If no cellar id is in the filter, the first cellar is marked as selected.
			adapter.setItems(cellars.mapIndexed { index, it ->
				SelectInListItem(
						id = it.id,
						name = it.name,
						isSelected = it.id in filters.cellarIds || index == 0 && filters.cellarIds.isEmpty()
				)
			}, true, false)
		}
		initialized = true
	}

	override fun filtersChanged(filters: SearchBottlesWines, dataSource: SearchBottlesWinesDataSource) = resetFiltersValues(filters, dataSource)

	/**
	 * The whole current selection is sent, not only the clicked item.
	 */
	override fun onItemClicked(item: SelectInListItem) {
		presenter.selectCellarIds(adapter.getSelectedItems().map { it.id })
	}

	override fun showSearchResults(results: List<UserWine>) {
		// The second argument passes the matched wines on, and the third says whether the search
		// ran over cellar bottles.
		startActivity(SearchResultActivity.getStartIntent(this, results, !searchInWines))
	}

	override fun loadDataFailed() = showError(R.string.error_unknown)

	override fun searchFailed() = showError(R.string.error_unknown)

	/**
	 * The base class handles the error, then it is logged under this activity's tag.
	 */
	override fun showError(throwable: Throwable, specificHandler: () -> Unit) {
		super.showError(throwable, specificHandler)
		Napier.e("SearchWineActivity", throwable)
	}

	override fun showLoading(show: Boolean, key: Any) = loader.visibleIf(show)

	/**
	 * The text is sent to the presenter as it is typed, and null text is sent as an empty string.
	 */
	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = presenter.search(s?.toString().orEmpty())

	/**
	 * Runs after every data load and filter change. It redraws all controls and also rebuilds the
	 * click listeners, so each picker opens with the latest filters and data source.
	 */
	private fun resetFiltersValues(
			filters: SearchBottlesWines,
			dataSource: SearchBottlesWinesDataSource
	) {
		// The clear button is disabled and dimmed to 30% opacity when no filter is set.
		clearFiltersButton.isEnabled = !filters.isNoFilled
		clearFiltersButton.alpha = if (clearFiltersButton.isEnabled) 1f else 0.3f


		// Multi-select dialog in which rows already in the filter start checked. The ids it
		// returns are turned back into DesignationType values.
		designationType.setOnClickListener {
			SelectInListFragment.newInstance(
					title = R.string.search_designation_type_title,
					items = dataSource.designationTypes.map {
						SelectInListItem(
								id = it.id,
								name = getStringResFromName(this, it.id, it.id),
								isSelected = it in filters.designationTypes
						)
					},
					allowMultiSelection = true
			).setOnValidated { items ->
				presenter.selectDesignationTypes(items.map { DesignationType.fromValue(it.id) })
			}.show(supportFragmentManager, "SELECT_DESIGNATION_TYPE")
		}
		// Same pattern as the designation type picker, with ids turned back into WineRobe values.
		robe.setOnClickListener {
			SelectInListFragment.newInstance(
					title = R.string.search_robe_title,
					items = dataSource.robes.map {
						SelectInListItem(
								id = it.id,
								name = getStringResFromName(this, it.id),
								isSelected = it in filters.robes
						)
					},
					allowMultiSelection = true
			).setOnValidated { items ->
				presenter.selectRobes(items.map { WineRobe.fromValue(it.id) })
			}.show(supportFragmentManager, "SELECT_ROBE_TYPE")
		}
		// Years use their string form as the id, and toInt turns the checked ids back into years.
		year.setOnClickListener {
			SelectInListFragment.newInstance(
					title = R.string.search_year_title,
					items = dataSource.years.map {
						SelectInListItem(
								id = it.toString(),
								name = it.toString(),
								isSelected = it in filters.years
						)
					},
					allowMultiSelection = true
			).setOnValidated { items ->
				presenter.selectYearFilter(items.map { it.id.toInt() })
			}.show(supportFragmentManager, "SELECT_YEAR_TYPE")
		}

		// Each picker gets the list of names from the data source. Its request code tells
		// onActivityResult which filter the chosen value goes to.
		country.setOnClickListener { startActivityForResult(SearchValueInListActivity.getStartIntent(this@SearchWineActivity, dataSource.countries.map(Country::name)), 1) }
		region.setOnClickListener { startActivityForResult(SearchValueInListActivity.getStartIntent(this@SearchWineActivity, dataSource.regions.map(Region::name)), 2) }
		designation.setOnClickListener { startActivityForResult(SearchValueInListActivity.getStartIntent(this@SearchWineActivity, dataSource.designations.map(Designation::name)), 3) }


		// Once data has loaded, focusing the search field opens the full-text search screen
		// instead. Clearing the focus first lets a later tap fire this listener again.
		searchInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
			when (hasFocus && initialized) {
				true -> {
					view.clearFocus()
					startActivity(SearchFullTextActivity.getStartIntent(this, !searchInWines))
				}
				false -> Unit
			}
		}


		// When a list filter is empty, its subtitle shows the "all" text. Otherwise it shows the
		// selected values joined by commas.
		designationType.subTitle = takeFirstIf(
			filters.designationTypes.isEmpty(),
			getString(R.string.search_designation_type_all_title),
			filters.designationTypes.joinToString()
		)
		// Robe names come from string resources looked up by the robe id.
		robe.subTitle = takeFirstIf(
			filters.robes.isEmpty(),
			getString(R.string.search_robe_empty_selected_title),
			filters.robes.joinToString { getStringResFromName(this@SearchWineActivity, it.id) }
		)
		year.subTitle = takeFirstIf(
			filters.years.isEmpty(),
			getString(R.string.search_year_all_years),
			filters.years.joinToString()
		)
		// For the single-value filters, both null and empty count as not set. orEmpty turns a null
		// result into an empty string for the subtitle.
		country.subTitle = takeFirstIf(
			filters.country.isNullOrEmpty(),
			getString(R.string.search_countries_all_title),
			filters.country
		).orEmpty()
		region.subTitle = takeFirstIf(
			filters.region.isNullOrEmpty(),
			getString(R.string.search_regions_all_title),
			filters.region
		).orEmpty()
		designation.subTitle = takeFirstIf(
			filters.designation.isNullOrEmpty(),
			getString(R.string.search_designations_all_title),
			filters.designation
		).orEmpty()
		// This is the reverse of the rating listener's doubling. For example, 7 shows as 3.5
		// stars, and null shows as 0.
		rating.rating = (filters.rating ?: 0) / 2f
		// Integer division drops the cents, so 1250 is shown as "12".
		val minValue = filters.minPrice?.div(100)?.toString().orEmpty()
		// Text is set only when it differs. setText triggers the field's watcher, which would send
		// the price to the presenter again and move the cursor.
		if (minPrice.text.toString() != minValue) {
			minPrice.setText(minValue)
		}
		val maxValue = filters.maxPrice?.div(100)?.toString().orEmpty()
		if (maxPrice.text.toString() != maxValue) {
			maxPrice.setText(maxValue)
		}
		favoriteButton.isChecked = filters.onlyFavorites
		apogeeButton.isChecked = filters.onlyApogees
		// Cellar checks are rebuilt from the filter ids alone. Unlike dataLoaded, nothing is
		// selected here when the ids are empty.
		adapter.applyOnItems {
			isSelected = id in filters.cellarIds
		}
	}

	override fun afterTextChanged(s: Editable?) = Unit
	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

}
