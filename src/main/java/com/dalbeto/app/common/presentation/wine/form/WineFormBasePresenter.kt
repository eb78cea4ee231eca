/*
 * Presenter base for wine form screens that loads the country, region, area and designation lists
 * and keeps the view's linked selections consistent. getFormData fills all four lists once, under
 * its own loading key. Each getDataFor*Name method resolves a name to an entity in a background
 * call, then fetches that entity's related data in one further background call. It replaces the
 * lists below that level, selects the levels above it, and clears the selections below it. Every
 * view call goes through the nullable view, so results that arrive with no view attached are
 * dropped, and every path hides the loading indicator.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

abstract class WineFormBasePresenter<T : WineFormBasePresenter.WineFormView> : BasePresenter<T>() {

    /**
     * Passed to showLoading by the initial form load, whereas the per-name loads call showLoading
     * with no key.
     */
    enum class LoadingKey {
        FORM_DATA
    }

    /**
     * update* methods replace a whole list, while setSelected* methods change the current choice,
     * with null meaning no selection.
     */
    open interface WineFormView : BaseView {
        fun formDataLoaded()
        fun updateListOfCountries(countries: List<Country>)
        fun updateListOfRegions(regions: List<Region>)
        fun updateListOfAreas(areas: List<Area>)
        fun updateListOfDesignations(designations: List<Designation>)
        fun setSelectedCountry(country: Country?)
        fun setSelectedRegion(region: Region?)
        fun setSelectedArea(area: Area?)
        fun setSelectedDesignation(designation: Designation?)
    }

    val dataService: DalbetoDataService by PmwKoin.inject()

    protected fun getFormData() {
        view?.showLoading(true, LoadingKey.FORM_DATA)
        launch {
            try {
                // The lambdas are destructured in the order given, so the type arguments and the
                // loader order must stay aligned.
                val (countries, regions, areas, designations) = background<List<Country>, List<Region>, List<Area>, List<Designation>>(
                    { CountriesLoader(this)() },
                    { RegionsLoader(this)() },
                    { AreasLoader(this)() },
                    { DesignationsLoader(this)() })
                view?.updateListOfCountries(countries)
                view?.updateListOfRegions(regions)
                view?.updateListOfAreas(areas)
                view?.updateListOfDesignations(designations)
                // formDataLoaded is signalled only after all four lists have been pushed to the
                // view.
                view?.formDataLoaded()
                view?.showLoading(false, LoadingKey.FORM_DATA)
            } catch (e: Exception) {
                // The same key is hidden on failure, so a failed load does not leave the form-data
                // indicator showing.
                view?.showLoading(false, LoadingKey.FORM_DATA)
                showError(e)
            }
        }
    }

    /**
     * If the name matches no country, the lists stay as they are, but the region, area and
     * designation selections are still cleared. For example, a known country replaces the three
     * lower lists with only its own entries and then clears all three selections.
     */
    fun getDataForCountryName(countryName: String) {
        view?.showLoading(true)
        launch {
            try {
                val country = background { GetCountryByNameCall(this, countryName)() }
                country?.let {
                    // First load all the data dependent on country name
                    val (regions, areas, designations) = background(
                        { GetRegionsOfCountryCall(this, country)() },
                        { GetAreasOfCountryCall(this, country)() },
                        { GetDesignationsOfCountryCall(this, country)() })
                    view?.updateListOfRegions(regions)
                    view?.updateListOfAreas(areas)
                    view?.updateListOfDesignations(designations)
                }
                // And only then reset the lower levels
                view?.setSelectedRegion(null)
                view?.setSelectedArea(null)
                view?.setSelectedDesignation(null)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e)
            }
        }
    }

    /**
     * A region change goes both ways: it selects the region's country above it, replaces the area
     * and designation lists below it, and leaves the region list untouched.
     */
    fun getDataForRegionName(regionName: String) {
        view?.showLoading(true)
        launch {
            try {
                val region = background { RegionByNameLookup(this, regionName)() }
                region?.let {
                    // First load all the data dependent on regions name
                    val (areas, designations, country) = background<List<Area>, List<Designation>, Country?>(
                        { AreasOfRegionLookup(this, region)() },
                        { DesignationsOfRegionLookup(this, region)() },
                        { CountryOfRegionLookup(this, region)() })
                    // A null country leaves the current country selection unchanged instead of
                    // clearing it.
                    country?.let { view?.setSelectedCountry(country) }
                    view?.updateListOfAreas(areas)
                    view?.updateListOfDesignations(designations)
                }
                view?.setSelectedArea(null)
                view?.setSelectedDesignation(null)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e)
            }
        }
    }

    /**
     * Selects the area's country and region without reloading their lists, replaces the
     * designation list, and clears only the designation selection.
     */
    fun getDataForAreaName(areaName: String) {
        view?.showLoading(true)
        launch {
            try {
                val area = background { GetAreaByNameCall(this, areaName)() }
                area?.let {
                    // First load all the data dependent on area name
                    val (country, region, designations) = background<Country?, Region?, List<Designation>>(
                        { GetCountryOfAreaCall(this, area)() },
                        { GetRegionOfAreaCall(this, area)() },
                        { GetDesignationsOfAreaCall(this, area)() })
                    country?.let { view?.setSelectedCountry(country) }
                    region?.let { view?.setSelectedRegion(region) }
                    view?.updateListOfDesignations(designations)
                }
                view?.setSelectedDesignation(null)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e)
            }
        }
    }

    /**
     * Designation is the lowest level, so no list is replaced and nothing is cleared. Only the
     * country, region and area selections are set, and each is set only when found.
     */
    fun getDataForDesignationName(designationName: String) {
        view?.showLoading(true)
        launch {
            try {
                val designation = background { GetDesignationByNameCall(this, designationName)() }
                designation?.let {
                    // Load all the data dependent on designation name
                    val (country, region, area) = background<Country?, Region?, Area?>(
                        { GetCountryOfDesignationCall(this, designation)() },
                        { GetRegionOfDesignationCall(this, designation)() },
                        { DesignationAreaLookup(this, designation)() })
                    country?.let { view?.setSelectedCountry(country) }
                    region?.let { view?.setSelectedRegion(region) }
                    area?.let { view?.setSelectedArea(area) }
                }
                // If the name is unknown, hiding the loading indicator is the only effect.
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e)
            }
        }

    }
}
