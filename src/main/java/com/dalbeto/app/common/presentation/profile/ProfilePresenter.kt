/*
 * Drives the profile screen: it loads the user's profile data, clears and resyncs local data, and
 * prepares for disconnection. Each action runs inside launch, turns the view's loading indicator
 * on, runs the service calls in background blocks and then reports results through View callbacks.
 * On failure, each action turns loading off and calls showError. Services are fetched from the
 * container only when an action first uses them. Because the view is nullable, callbacks are
 * skipped when no view is attached.
 */
package com.dalbeto.app.common.presentation.profile

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.DalbetoLegalTerms
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.EvaluationService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.presentation.countrydepartment.CountryDepartmentBasePresenter

open class ProfilePresenter : CountryDepartmentBasePresenter<ProfilePresenter.View>() {

    // Services are resolved lazily from the DI container; a missing binding throws
    internal val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserService::class)
            ?: throw Exception("Binding does not exists for type : " + UserService::class)
    }
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so these properties assume that their first
     * access happens on a single thread.
     */
    internal val dalbetoDataService: DalbetoDataService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(DalbetoDataService::class)
            ?: throw Exception("Binding does not exists for type : " + DalbetoDataService::class)
    }
    internal val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }
    private val evaluationService: EvaluationService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(EvaluationService::class)
            ?: throw Exception("Binding does not exists for type : " + EvaluationService::class)
    }

    /**
     * Clears the local database and then signals readyForDisconnection. The catch branch also
     * signals it, so disconnection goes ahead even when the clear fails; the error is shown in
     * addition.
     */
    fun disconnect() {
        launch {
            view?.showLoading(true)
            try {
                background { dalbetoDataService.clearDatabase() }

                view?.showLoading(false)
                view?.readyForDisconnection()
            } catch (e: Exception) {
                view?.showLoading(false)
                view?.readyForDisconnection()
                showError(e)
            }

        }
    }



    fun getData() {
        launch {
            view?.showLoading(true)
            try {
                // The four lambdas are given to one background call and their results are
                // destructured by position. Reordering the lambdas without reordering the names
                // would assign the wrong values.
                val (userData, countries, termsOfUse, legal) = background(
                    {
                        userService.getMe()
                    },
                    { dalbetoDataService.getCountries() },
                    { userService.getLatestTermsOfUse() },
                    { userService.getLastLegalTermsVersion() }
                )

                val userCellars = background {
                    cellarService.getUserCellars()
                }

                // This step must follow the batch above because it needs userData.country from
                // getMe.
                val departments = background {
                    dalbetoDataService.getDepartmentsByCountryCode(userData.country)
                }

                // The data callbacks fire only after every load has succeeded. If any fetch
                // throws, the view receives none of the data, only loadDataFailed through
                // showError.
                view?.userLoaded(userData)
                view?.countriesLoaded(countries)
                view?.departmentsLoaded(departments)
                view?.termsOfUseLoaded(termsOfUse)
                view?.legalTermsLoaded(legal)
                view?.cellarsLoaded(userCellars)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { it.loadDataFailed() }
            }
        }
    }



    /**
     * Wipes the database and then calls sync(true). The two background blocks run in this order,
     * so the sync repopulates a cleared store. A failure in either step reports
     * failedToClearLocalData.
     */
    fun clearLocalData() {
        launch {
            view?.showLoading(true)
            try {
                background {
                    dalbetoDataService.clearDatabase()
                }
                background {
                    dalbetoDataService.sync(true)
                }
                view?.showLoading(false)
                view?.localDataCleared()
            } catch (e: Exception) {
                view?.showLoading(false)
                view?.failedToClearLocalData()
                showError(e)
            }
        }
    }

    /**
     * The host screen implements this interface to receive each loaded item and the outcome
     * signals for clearing data and disconnecting.
     */
    interface View : CountryDepartmentBasePresenter.CountryDepartmentBaseView {
        fun userLoaded(user: User)
        fun cellarsLoaded(cellars: List<Cellar>)
        fun loadDataFailed()
        fun localDataCleared()
        fun failedToClearLocalData()
        fun readyForDisconnection()
        fun termsOfUseLoaded(terms: DalbetoTermsOfUse)
        fun legalTermsLoaded(legal: DalbetoLegalTerms)
    }
}
