/*
 * Drives a screen that lists the user's cellar invitations and accepts one. Each public method
 * launches a coroutine, runs the service call inside background, then reports the result to the
 * attached View. Accepting is a two-step sequence: accept the invitation, then call sync, and the
 * view hears of success only after both steps finish.
 */
package com.dalbeto.app.common.presentation.cellars.join

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.app.common.domain.services.InvitationService
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

class NewUserJoinCellarPresenter : BasePresenter<NewUserJoinCellarPresenter.View>() {

    /**
     * Resolved from the PmwModule container on first access and throws if no binding exists;
     * LazyThreadSafetyMode.NONE does no locking.
     */
    private val invitationService: InvitationService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(InvitationService::class)
            ?: throw Exception("Binding does not exists for type : ${InvitationService::class}")
    }
    private val dataService: DalbetoDataService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(DalbetoDataService::class)
            ?: throw Exception("Binding does not exists for type : ${DalbetoDataService::class}")
    }

    /**
     * The presenter calls these back; it reaches view through ?. so calls are skipped while no
     * view is attached.
     */
    interface View : BaseView {
        fun loadInvitationsFailed()
        fun userInvitationsLoaded(invitations: List<CellarInvitation>)
        fun acceptInvitationFailed()
        fun invitationAccepted(user: UserHasCellar)
    }

    fun getUserInvitations() {
        launch {

            view?.showLoading(true)

            try {
                val invitations = background {
                    invitationService.getMyInvitations()
                }
                view?.userInvitationsLoaded(invitations)
                view?.showLoading(false)
            } catch (e: Exception) {
                // Loading is hidden before the error is shown, so a failure leaves no spinner.
                view?.showLoading(false)
                showError(e) { view?.loadInvitationsFailed() }
            }
        }
    }

    fun acceptInvitation(invitationId: String) {
        launch {

            val cellar = try {
                background {
                    invitationService.acceptInvitation(invitationId)
                }
            } catch (e: Exception) {
                showError(e) { it.acceptInvitationFailed() }
                // Ends the coroutine so sync never runs after a failed acceptance.
                return@launch
            }

            try {
                background {
                    dataService.sync()
                }

                view?.invitationAccepted(cellar)
            } catch (e: Exception) {
                showError(e) { it.acceptInvitationFailed() }
            }

        }
    }
}
