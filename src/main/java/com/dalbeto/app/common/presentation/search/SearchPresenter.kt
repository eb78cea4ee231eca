/*
 * Drives a wine search screen: it loads the user's cellars, wines and reference data (countries,
 * regions, designations), then keeps a mutable filter object and a matching set of selectable
 * filter options. Every filter setter writes into `filters` and calls `refreshFiltersDataSource`,
 * which narrows each option list to values found in the user wines that still match and pushes
 * both to the view. `loadData` must run before the filter setters are useful, because the option
 * lists are built only from the `default*` lists it fills. Searches run either on free text or on
 * the current filters, and results go back through the `View` callbacks.
 */
package com.dalbeto.app.common.presentation.search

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
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.UserWineService
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.domain.utils.DateUtils
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

class SearchPresenter : BasePresenter<SearchPresenter.View>() {

    /**
     * Resolved on first use from the container; a missing binding throws at that moment rather
     * than at construction, and `LazyThreadSafetyMode.NONE` gives no synchronisation, so first
     * access is expected on a single thread.
     */
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : ${CellarService::class}")
    }
    private val userWineService: UserWineService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserWineService::class)
            ?: throw Exception("Binding does not exists for type : ${UserWineService::class}")
    }
    private val dalbetoDataService: DalbetoDataService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(DalbetoDataService::class)
            ?: throw Exception("Binding does not exists for type : ${DalbetoDataService::class}")
    }

    /**
     * Single shared filter state changed by every select/change method and read by
     * `refreshFiltersDataSource` and `search()`; the view only ever receives copies.
     */
    private var filters = SearchBottlesWines()

    /**
     * Current option lists offered to the view, replaced wholesale on each refresh.
     */
    private var dataSource = SearchBottlesWinesDataSource()

    /**
     * Unfiltered baselines built in `loadData`: reference lists cut down to entries used by at
     * least one of the user's wines, plus all their distinct vintages.
     */
    private val defaultUserWines = ArrayList<UserWine>()
    private val defaultCountries = ArrayList<Country>()
    private val defaultRegions = ArrayList<Region>()
    private val defaultDesignations = ArrayList<Designation>()
    private val defaultYears = ArrayList<Int>()

    fun loadData(searchInCellar: Boolean = true) {
        launch {
            view?.showLoading(true, LoadingKey.LOADING_DATA)
            try {
                // The five results are destructured in the order the lambdas are given, so
                // reordering one side without the other swaps the values.
                val (
                    cellars,
                    countries,
                    regions,
                    designations,
                    userWines
                ) = background(
                    { cellarService.getUserCellars() },
                    { dalbetoDataService.getCountries() },
                    { dalbetoDataService.getRegions() },
                    { dalbetoDataService.getDesignations() },
                    { userWineService.getUserWines() }
                )

                // Preselects a cellar: the active one if the user still owns it, otherwise the
                // first cellar, e.g. active id "c9" missing from cellars [c1, c2] selects c1; with
                // no cellars nothing is added.
                if (searchInCellar) {
                    val activeCellarId = background { cellarService.getActiveCellarId() }
                    if (cellars.any { it.id == activeCellarId }) {
                        // Appends to the existing selection instead of replacing it.
                        filters.cellarIds = filters.cellarIds + activeCellarId
                    } else {
                        cellars.firstOrNull()?.let {
                            filters.cellarIds = filters.cellarIds + it.id
                        }
                    }
                }

                defaultCountries.clear()
                defaultRegions.clear()
                defaultDesignations.clear()
                defaultYears.clear()
                // Keeps a country only if some user wine references its id; the same rule follows
                // for regions and designations.
                defaultCountries += countries.filter { country ->
                    userWines
                        .mapNotNull { it.country?.id }
                        .contains(country.id)
                }
                defaultRegions += regions.filter { region ->
                    userWines
                        .mapNotNull { it.region?.id }
                        .contains(region.id)
                }
                defaultDesignations += designations.filter { designation ->
                    userWines
                        .mapNotNull { it.designation?.id }
                        .contains(designation.id)
                }
                // Wines without a year are skipped and duplicates removed, so two 2015 wines yield
                // one 2015 entry.
                defaultYears += userWines.mapNotNull { it.wine.year }.distinct()

                defaultUserWines.clear()
                defaultUserWines += userWines

                // Must follow the `default*` refill, since the refresh reads those lists; it also
                // sends `filtersChanged` before `dataLoaded` below.
                refreshFiltersDataSource()

                // Hands the view copies so that its edits do not reach the presenter's own
                // `filters` and `dataSource` objects.
                view?.dataLoaded(
                    filters = filters.copy(),
                    dataSource = dataSource.copy(),
                    cellars = cellars
                )
                view?.showLoading(false, LoadingKey.LOADING_DATA)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.LOADING_DATA)
                showError(e) {
                    view?.loadDataFailed()
                }
            }

        }
    }

    /**
     * Recomputes the cascading options: first it finds the user wines matching the current
     * filters, then it offers only values those wines carry, plus whatever is already selected.
     */
    private fun refreshFiltersDataSource() {
        val winesToExtractFiltersFrom = defaultUserWines
            .asSequence()
            .filter {
                // With no cellar selected every wine passes; otherwise a wine passes only if at
                // least one of its bottles sits in a selected cellar, e.g. bottles in {c1, c3}
                // with selection [c3] passes.
                if (filters.cellarIds.isEmpty()) true
                else {
                    val userCellarsIds = it.bottles.map { it.cellarId }.toSet()
                    val mutualCellarIds = userCellarsIds.intersect(filters.cellarIds.toSet())
                    it.bottles.isNotEmpty() && mutualCellarIds.isNotEmpty()
                }

            }
            .filter { filters.country == null || filters.country == it.country?.name }
            .filter { filters.region == null || filters.region == it.region?.name }
            .filter { filters.designation == null || filters.designation == it.designation?.name }
            .filter { filters.designationTypes.isEmpty() || filters.designationTypes.contains(it.wine.designationType) }
            .filter { filters.robes.isEmpty() || filters.robes.contains(it.wine.robe) }
            .filter { filters.years.isEmpty() || filters.years.contains(it.wine.year) }
            .toList()

        // The `|| ... == filters.x` term keeps a selected value listed even when no remaining wine
        // has it, so the current choice never drops out of its own list.
        dataSource = dataSource.copy(
            countries = defaultCountries
                .filter { country ->
                    winesToExtractFiltersFrom
                        .mapNotNull { it.country?.id }
                        .contains(country.id)
                            || country.name == filters.country
                }
                .sortedBy { it.name }
                .toMutableList(),
            regions = defaultRegions
                .filter { region ->
                    winesToExtractFiltersFrom
                        .mapNotNull { it.region?.id }
                        .contains(region.id)
                            || region.name == filters.region
                }
                .sortedBy { it.name }
                .toMutableList(),
            designations = defaultDesignations
                .filter { designation ->
                    winesToExtractFiltersFrom
                        .mapNotNull { it.designation?.id }
                        .contains(designation.id)
                            || designation.name == filters.designation
                }
                .sortedBy { it.name }
                .toMutableList(),
            designationTypes = DesignationType.entries
                .filter { designationType ->
                    winesToExtractFiltersFrom
                        .map { it.wine.designationType }
                        .contains(designationType)
                            || filters.designationTypes.map { it.id }
                        .contains(designationType.id)
                }
                .sortedBy { it.name }
                .toMutableList(),
            years = defaultYears
                .filter { year ->
                    winesToExtractFiltersFrom
                        .mapNotNull { it.wine.year }
                        .contains(year)
                            || filters.years.contains(year)
                }
                .sortedDescending()
                .toMutableList(),
            robes = WineRobe.entries
                .filter { robe ->
                    winesToExtractFiltersFrom
                        .mapNotNull { it.wine.robe?.id }
                        .contains(robe.id)
                            || filters.robes.map { it.id }.contains(robe.id)
                }
                .sortedBy { it.name }
                .toMutableList()
        )

        view?.filtersChanged(filters.copy(), dataSource.copy())
    }

    /**
     * Free-text search; it ignores `filters` entirely.
     */
    fun search(raw: String) {
        launch {
            view?.showLoading(true, LoadingKey.SEARCHING)
            try {
                val list = background { userWineService.search(raw) }

                view?.showSearchResults(list)
                view?.showLoading(false, LoadingKey.SEARCHING)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.SEARCHING)
                showError(e) {
                    view?.searchFailed()
                }
            }
        }
    }

    fun search() {
        launch {
            view?.showLoading(true, LoadingKey.SEARCHING)
            try {
                var list = background { userWineService.search(filters) }
                // Orders by years past the end of the aging window, then past its start, largest
                // first; with current year C, a wine ending at C-5 (key 5) comes before one ending
                // at C+3 (key -3). A missing year or aging counts as 0, so a wine without a year
                // gets a key near C and sorts first.
                if (filters.onlyApogees) {
                    val currentYear = DateUtils.now().yearInt
                    list = list.sortedWith(compareBy(
                        {currentYear - ((it.wine.year?:0) + (it.wine.maxAging ?: 0))},
                        {currentYear - ((it.wine.year?:0) + (it.wine.minAging ?: 0))}
                    )).reversed()
                }

                view?.showLoading(false, LoadingKey.SEARCHING)
                view?.showSearchResults(list)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.SEARCHING)
                showError(e) {
                    view?.searchFailed()
                }
            }
        }
    }

    //region Filters actions
    fun selectDesignationTypes(designationTypes: List<DesignationType>) {
        this.filters.designationTypes = designationTypes
        refreshFiltersDataSource()
    }

    fun selectCellarIds(cellarIds: List<String>) {
        this.filters.cellarIds = cellarIds
        refreshFiltersDataSource()
    }

    fun selectYearFilter(yearFilter: List<Int>) {
        this.filters.years = yearFilter
        refreshFiltersDataSource()
    }

    /**
     * Clears region and designation because the earlier choices may belong to another country.
     */
    fun selectCountry(country: String?) {
        this.filters.country = country
        this.filters.region = null
        this.filters.designation = null
        refreshFiltersDataSource()
    }

    /**
     * Derives the country from the region's `countryId`; a null or unknown region leaves country
     * null as well.
     */
    fun selectRegion(region: String?) {
        this.filters.region = region
        this.filters.country = defaultCountries
            .firstOrNull { it.id == defaultRegions.firstOrNull { it.name == region }?.countryId }
            ?.name
        this.filters.designation = null
        refreshFiltersDataSource()
    }

    /**
     * Sets both country and region from the designation's ids; if the name is not found, both
     * become null.
     */
    fun selectDesignation(designation: String?) {
        this.filters.designation = designation
        val designationObject = defaultDesignations.firstOrNull { it.name == designation }
        this.filters.country = defaultCountries.firstOrNull { it.id == designationObject?.countryId }?.name
        this.filters.region = defaultRegions.firstOrNull { it.id == designationObject?.regionId }?.name
        refreshFiltersDataSource()
    }

    fun selectRobes(robes: List<WineRobe>) {
        filters.robes = robes
        refreshFiltersDataSource()
    }

    /**
     * Rating, price, favourites and apogee do not narrow the option lists, but the refresh still
     * sends the updated filters to the view.
     */
    fun selectRating(rating: Int?) {
        filters.rating = rating
        refreshFiltersDataSource()
    }

    fun selectMinPrice(minPrice: Int?) {
        filters.minPrice = minPrice
        refreshFiltersDataSource()
    }

    fun selectMaxPrice(maxPrice: Int?) {
        filters.maxPrice = maxPrice
        refreshFiltersDataSource()
    }

    fun changeFavorites(onlyFavorites: Boolean) {
        filters.onlyFavorites = onlyFavorites
        refreshFiltersDataSource()
    }

    fun changeApogees(onlyApogees: Boolean) {
        filters.onlyApogees = onlyApogees
        refreshFiltersDataSource()
    }

    /**
     * Resets every filter, then rebuilds the options against the full default lists.
     */
    fun clearSearch() {
        launch {
            view?.showLoading(true)
            try {
                filters.clear()
                refreshFiltersDataSource()

                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e)
            }
        }
    }
    //endregion

    enum class LoadingKey {
        /**
         * Lets the view tell the initial load apart from a running search when showing or hiding a
         * loader.
         */
        LOADING_DATA,
        SEARCHING
    }

    /**
     * Callbacks the presenter drives; filter objects passed in are copies, and each failure
     * callback is invoked through `showError`.
     */
    interface View : BaseView {

        fun showSearchResults(results: List<UserWine>)
        fun dataLoaded(
            filters : SearchBottlesWines,
            dataSource : SearchBottlesWinesDataSource,
            cellars: List<Cellar>
        )
        fun filtersChanged(
            filters : SearchBottlesWines,
            dataSource : SearchBottlesWinesDataSource
        )
        fun loadDataFailed()
        fun searchFailed()
    }
}
