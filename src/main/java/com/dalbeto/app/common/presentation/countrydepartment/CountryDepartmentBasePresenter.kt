/*
 * Loads countries and departments for an attached view, sorted by name, using a data service
 * looked up in the dependency container. Each load runs inside launch, with service calls wrapped
 * in background, and hands its result to the view's callbacks. When no countries are stored, they
 * are synced once and then read again. Errors from either load go through showError.
 */
package com.dalbeto.app.common.presentation.countrydepartment

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Department
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

abstract class CountryDepartmentBasePresenter<T : CountryDepartmentBasePresenter.CountryDepartmentBaseView>(
) : BasePresenter<T>() {
    /**
     * Resolved on first access and reused after that, with no locking. It throws if the container
     * has no binding for the service type.
     */
    val dataService : DalbetoDataService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(DalbetoDataService::class)
            ?: throw Exception("Binding does not exists for type : ${DalbetoDataService::class}")
    }

    fun loadCountries() {
        launch {
            try {
                val countries  = background { dataService.getCountries().sortedBy { country -> country.name } }
                // An empty list triggers the sync. If the list is still empty after syncing, the
                // view receives that empty list rather than a failure.
                if(countries.isNotEmpty()) {
                    view?.countriesLoaded(countries)
                    return@launch
                }
                // No countries stored yet: sync them, then read the local copy again
                background { dataService.syncLocalCountries() }
                val localCountries  = background { dataService.getCountries().sortedBy { country -> country.name } }
                view?.countriesLoaded(localCountries)
            } catch (
                ex: Exception
            ) {
                // Only country failures have a view callback. Department failures go only through
                // showError.
                showError(ex) {
                    view?.loadCountriesFailed()
                }
            }
        }
    }

    fun loadDepartments(countryCode: String) {
        launch {
            try {
                val departments = background {
                    loadDepartmentsInternal(countryCode)
                }
                // A null view, meaning none is attached, silently drops the result.
                view?.departmentsLoaded(departments)
            } catch (ex: Exception) {
                showError(ex) {}
            }
        }
    }

    private suspend fun loadDepartmentsInternal(countryCode: String): List<Department> {
        return dataService.getDepartmentsByCountryCode(countryCode).sortedBy { it.name }
    }

    interface CountryDepartmentBaseView : BaseView {
        fun countriesLoaded(countries: List<Country>)
        fun departmentsLoaded(departments: List<Department>)
        fun loadCountriesFailed()
    }
}
