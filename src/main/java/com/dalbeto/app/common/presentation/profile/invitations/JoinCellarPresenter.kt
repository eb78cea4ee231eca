/*
 * Redeems an invitation code to join a cellar, then syncs the user's wines before telling the
 * view. joinCellar runs the two service calls one after the other inside background blocks, so the
 * sync starts only once the join has returned. Any Exception from either step hides loading and
 * goes to showError with joiningCellarFailed as the view callback. A failing sync is therefore
 * reported as a failed join, even though the join call itself returned.
 */
package com.dalbeto.app.common.presentation.profile.invitations

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.app.common.domain.services.InvitationService
import com.dalbeto.app.common.domain.services.UserWineService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

class JoinCellarPresenter : BasePresenter<JoinCellarPresenter.View>() {
    interface View : BaseView {
        fun joinedCellar(userCellar: UserHasCellar)

        fun joiningCellarFailed()
    }

    /**
     * Both services are fetched lazily from the container on first use, and a missing binding
     * throws an Exception.
     */
    private val invitationService: InvitationService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(InvitationService::class)
            ?: throw Exception("Binding does not exists for type : ${InvitationService::class}")
    }
    private val userWineService: UserWineService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserWineService::class)
            ?: throw Exception("Binding does not exists for type : ${UserWineService::class}")
    }

    fun joinCellar(invitationCode: String) {
        launch {
            view?.showLoading(true)
            try {
                val userHasCellar = background {
                    invitationService.joinCellarWithCode(invitationCode)
                }
                // Its result is unused; this step exists so that joinedCellar is called only after
                // the sync has finished.
                background {
                    userWineService.syncUserWines()
                }
                // Loading is hidden here and again in the catch, since there is no finally block
                // covering both paths.
                view?.showLoading(false)
                view?.joinedCellar(userHasCellar)
            } catch (e: Exception) {
                view?.showLoading(false)
                // showError receives the exception, and the lambda gives it the failure callback
                // to run on the view.
                showError(e) { view -> view.joiningCellarFailed() }
            }
        }
    }
}
