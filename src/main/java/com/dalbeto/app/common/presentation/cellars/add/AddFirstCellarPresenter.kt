/*
 * Presenter that redeems an invitation code through the invitation service inside a background
 * block and reports either the resulting cellar membership or a failure to its attached view.
 */
package com.dalbeto.app.common.presentation.cellars.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.app.common.domain.services.InvitationService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import kotlin.LazyThreadSafetyMode

open class AddFirstCellarPresenter : BasePresenter<AddFirstCellarPresenter.View>() {
    /**
     * Resolved on first use from the container's first matching binding, throwing if none exists;
     * NONE mode skips synchronization.
     */
    private val invitationService : InvitationService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(InvitationService::class)
            ?: throw Exception("Binding does not exists for type : " + InvitationService::class)
    }

    fun joinCellar(invitationCode : String) {
        launch {
            try {
                background {
                    invitationService.joinCellarWithCode(invitationCode)
                }.let {
                    // The view is nullable, so a result arriving after detachment is dropped.
                    view?.joinedCellar(it)
                }
            } catch (e: Exception) {
                // Failures from the service call or the first binding lookup both end here.
                showError(e) { it.joiningCellarFailed() }
            }
        }
    }

    interface View : BaseView {
        fun joinedCellar(userCellar: UserHasCellar)
        fun joiningCellarFailed()
    }
}
