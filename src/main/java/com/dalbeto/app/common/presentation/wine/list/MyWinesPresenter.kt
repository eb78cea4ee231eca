/*
 * Loads the signed-in user's wines and hands them to the attached View. getUserWines fetches the
 * user and then the wine list, each inside background within launch, and keeps only wines whose
 * userId matches the user's id. The services are looked up from the PmwModule container on first
 * use. The loading indicator is hidden on both success and failure.
 */
package com.dalbeto.app.common.presentation.wine.list

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.domain.services.WineService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

open class MyWinesPresenter : BasePresenter<MyWinesPresenter.View>() {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access must come from a single
     * thread; a missing binding throws Exception.
     */
    private val wineService: WineService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(WineService::class)
            ?: throw Exception("Binding does not exists for type : ${WineService::class}")) as WineService
    }
    private val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(UserService::class)
            ?: throw Exception("Binding does not exists for type : ${UserService::class}")) as UserService
    }

    fun getUserWines(forceRefresh: Boolean = false) {
        launch {
            view?.showLoading(true)

            try {
                // The user is fetched first because its id drives the filter below.
                val user = background {
                    userService.getMe()
                }
                // Keep only the wines that belong to the current user
                val wines = background {
                    wineService.getUserWines(forceRefresh).filter { it.wine.userId == user.id }
                }
                view?.winesLoaded(wines)
                view?.showLoading(false)
            } catch (exception: Exception) {
                view?.showLoading(false)
                showError(exception) {
                    it.getWinesFailed()
                }
            }
        }
    }

    interface View : BaseView {
        fun winesLoaded(wines: List<UserWine>)
        fun getWinesFailed()
    }
}
