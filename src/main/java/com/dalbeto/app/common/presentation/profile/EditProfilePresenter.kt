/*
 * Presenter base for a profile screen that loads the signed-in user with the country list, saves
 * profile changes and deletes the account, each inside a launched coroutine whose network work
 * runs through background. getMe and updateUserProfile show the view's loading state and hide it
 * on both success and failure. Errors go to showError with a callback naming the matching View
 * failure method. Subclasses fix the View type and decide what follows a deletion.
 */
package com.dalbeto.app.common.presentation.profile

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.operations.UpdateUser
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.presentation.countrydepartment.CountryDepartmentBasePresenter

abstract class EditProfilePresenter<ViewType:EditProfilePresenter.View>: CountryDepartmentBasePresenter<ViewType>() {

    interface View : CountryDepartmentBaseView {
        fun profileUpdated(updatedUser: User)
        fun profileUpdateFailed()
        fun loadUserFailed()
        fun userLoaded(user: User)
    }

    // Resolved lazily from the module container on first access
    private val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(UserService::class) as UserService?)
            ?: throw Exception("Binding does not exists for type : " + UserService::class)
    }

    fun getMe() {
        launch {
            view?.showLoading(true)
            try {
                // The two lambdas' results come back as a Pair: first is the user, second is the
                // countries.
                val pair = background(
                    { userService.getMe() },
                    { dataService.getCountries() }
                )
                view?.userLoaded(pair.first)
                view?.countriesLoaded(pair.second)
                // Departments are requested for the loaded user's country, so this can only run
                // after the user arrives.
                loadDepartments(pair.first.country)
                view?.showLoading(false)
            }
            catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { onApiError -> onApiError.loadUserFailed() }
            }
        }
    }

    fun updateUserProfile(updateUser: UpdateUser) {
        launch {
            view?.showLoading(true)
            try {
                val user = background { userService.updateUser(updateUser) }
                view?.showLoading(false)
                view?.profileUpdated(user)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { onApiError ->  onApiError.profileUpdateFailed() }
            }
        }
    }

    protected abstract fun onAccountDeleted()

    /**
     * No loading state is shown here, and the empty showError callback means no View failure
     * method is called. onAccountDeleted runs only if the deletion call returns without throwing.
     */
    protected fun deleteMyAccount() {
        launch {
            try {
                background { userService.deleteMyAccount() }
                onAccountDeleted()
            } catch (e: Exception) {
                showError(e) { }
            }
        }
    }
}
