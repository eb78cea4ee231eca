/*
 * Loads the user's cellar references once, keeps only the available ones sorted by name, and
 * derives the brand list from them. Later filtering works on this cached list with no further
 * service call, so it only returns results after a successful load.
 */
package com.dalbeto.app.common.presentation.cellars.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarBrand
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import java.util.Locale

/**
 * Presenter loading the available cellar references and filtering them by name and brand.
 */
class SearchCellarReferencePresenter : BasePresenter<SearchCellarReferencePresenter.View>() {

    internal val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }
    /**
     * Stays empty until the first successful load; a failed load keeps whatever list was there
     * before.
     */
    private var cellarReferences: List<Cellar> = listOf()

    interface View : BaseView {
        fun showCellarReferences(cellarReferences: List<Cellar>)
        fun brandsLoaded(brands: List<CellarBrand>)
    }

    fun getCellarReferences() {
        view?.showLoading(true)
        launch {
            try {
                // Unavailable references are dropped here, so the brand list and every later
                // filter see only available ones.
                cellarReferences = background {
                    cellarService.getUserCellarReferences()
                }.filter { it.available }.sortedBy { it.name }
                // Distinct non-empty brands of the available references
                val brands = cellarReferences.map { it.brand }.filterNotNull().distinct().filter { it.isNotEmpty() }.map { CellarBrand(it) }
                view?.brandsLoaded(brands)
                view?.showCellarReferences(cellarReferences)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e)
            }
        }
    }

    /**
     * A cellar is kept only if both tests pass, and a null or empty filter or a null brand matches
     * everything. The name test is a case-insensitive substring check, so "cav" keeps "Petite
     * Cave". The brand test compares brand.id with the lowercased cellar brand, so an id
     * containing capitals never matches, and a cellar without a brand fails any non-null brand.
     */
    fun filterCellarReferences(filter: String? = null, brand: CellarBrand? = null) {
        val filteredReferences = cellarReferences.filter { cellar ->
            (filter.isNullOrEmpty() || cellar.name.lowercase(Locale.ROOT).contains(filter.lowercase(Locale.ROOT))) &&
                    (brand == null || brand.id == cellar.brand?.lowercase(Locale.ROOT))
        }
        view?.showCellarReferences(filteredReferences)
    }
}
