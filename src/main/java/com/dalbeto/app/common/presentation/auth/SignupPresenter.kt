/*
 * Drives a signup screen: each public method starts a coroutine with launch, shows loading on the
 * view, runs one service call inside background, then hides loading and hands the result to the
 * view. Any exception hides loading and goes through showError with a failure callback. Signup
 * also runs a data sync after the account is created. Both services are looked up in the container
 * on first use and throw if no binding exists.
 */
package com.dalbeto.app.common.presentation.auth

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.services.InvitationService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.presentation.countrydepartment.CountryDepartmentBasePresenter
import kotlin.LazyThreadSafetyMode

class SignupPresenter : CountryDepartmentBasePresenter<SignupPresenter.View>() {

    // Services are resolved lazily from the first matching binding in the container.
    private val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserService::class)
            ?: throw Exception("Binding does not exists for type : ${UserService::class}")
    }
    private val invitationService: InvitationService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(InvitationService::class)
            ?: throw Exception("Binding does not exists for type : ${InvitationService::class}")
    }

    fun getTermsOfUse() {
        launch {
            view?.showLoading(true)
            try {
                val terms = background {
                    userService.getLatestTermsOfUse()
                }

                view?.showLoading(false)
                view?.termsOfUseLoaded(terms)
            } catch (e: Exception) {
                // Loading is hidden here as well, so a failed request does not leave the view in
                // its loading state.
                view?.showLoading(false)
                e.showError { view?.loadTermsOfUseFailed() }
            }
        }
    }

    fun getMyInvitations() {
        launch {
            view?.showLoading(true)
            try {
                val invitations = background {
                    invitationService.getMyInvitations()
                }
                // Unlike the other two flows, the invitations reach the view before loading is
                // hidden.
                view?.userInvitationsLoaded(invitations)

                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                e.showError { view?.loadInvitationsFailed() }
            }
        }
    }

    fun signup(signupUser: SignupUser){
        launch {
            view?.showLoading(true)
            try {
                val user = background {
                    userService.signup(signupUser)
                }
                // A failing sync does not fail the signup: the account already exists, so the view
                // still gets the user.
                try {
                    background { dataService.sync() }
                } catch (e: Exception) {
                }

                view?.showLoading(false)
                view?.userSignedUp(user)
            } catch (e: Exception) {
                view?.showLoading(false)
                // This callback uses the lambda's argument, not view, to report the failure.
                e.showError { it.userSignupFailed() }
            }
        }
    }

   /**
    * The presenter calls these callbacks, while showLoading comes from the base view.
    */
   interface View : CountryDepartmentBasePresenter.CountryDepartmentBaseView {
        fun loadInvitationsFailed()
        fun loadTermsOfUseFailed()
        fun userSignedUp(user: User)
        fun userSignupFailed()
       fun userInvitationsLoaded(invitations: List<CellarInvitation>)
       fun termsOfUseLoaded(terms: DalbetoTermsOfUse)
   }
}
