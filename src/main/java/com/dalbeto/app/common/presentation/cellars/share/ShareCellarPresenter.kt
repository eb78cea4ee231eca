/*
 * Runs the cellar-sharing screen. Each public method starts a task through launch and makes one
 * service call inside background. It then reports either the result or a failure callback to the
 * attached View. CellarService supplies cellar details, and InvitationService handles listing,
 * creating and deleting invitations and removing members. Only the two load methods toggle a
 * loading indicator, keyed by LoadingKey.
 */
package com.dalbeto.app.common.presentation.cellars.share

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.InvitationService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

/**
 * A presenter to invite a user into a cellar
 */
class ShareCellarPresenter : BasePresenter<ShareCellarPresenter.View>() {

    /**
     * Separate keys let the cellar and invitation loads overlap, and each indicator is switched on
     * and off independently.
     */
    enum class LoadingKey {
        INVITATIONS,
        CELLAR,
    }

    interface View : BaseView {
        fun loadInvitationsFailed()
        fun loadCellarInfoFailed()
        fun invitationCreated(invitation: CellarInvitation)
        fun createInvitationFailed()
        fun deleteInvitationFailed()

        fun invitationsLoaded(invitations: List<CellarInvitation>)
        fun cellarInfoLoaded(cellarInfo: CellarInfo)
        fun invitationDeleted()
        fun removeUserFailed()
        fun userRemoved()

    }

    // Services are resolved lazily from the Koin module on first use
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : ${CellarService::class}")
    }
    /**
     * Its first access happens inside a try block, so a missing binding goes to that method's
     * catch rather than failing at construction.
     */
    private val invitationService: InvitationService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(InvitationService::class)
            ?: throw Exception("Binding does not exists for type : ${InvitationService::class}")
    }


    fun loadCellarInfo(cellarId: String) {
        launch {
            view?.showLoading(true, LoadingKey.CELLAR)
            try {
                val cellarInfo = background {
                    cellarService.getCellarInfo(cellarId)
                }
                // The view is nullable, so a result that arrives after the view is gone is simply
                // dropped.
                view?.cellarInfoLoaded(cellarInfo)
                view?.showLoading(false, LoadingKey.CELLAR)
            } catch (e: Exception) {
                // The indicator is cleared on the failure path as well as the success path, so
                // neither outcome leaves it on.
                view?.showLoading(false, LoadingKey.CELLAR)
                // showError gets the exception plus a callback that receives the view and reports
                // this specific failure.
                showError(e) {
                    it.loadCellarInfoFailed()
                }
            }
        }
    }


    fun loadInvitations(cellarId: String) {
        launch {
            view?.showLoading(true, LoadingKey.INVITATIONS)
            try {
                val invitations = background {
                    // Invitations with an empty code are dropped: for example, three invitations
                    // where one has an empty code yield a list of two.
                    invitationService.getInvitations(cellarId).filter { it.code.isNotEmpty() }
                }
                view?.invitationsLoaded(invitations)
                view?.showLoading(false, LoadingKey.INVITATIONS)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.INVITATIONS)
                showError(e) {
                    it.loadInvitationsFailed()
                }
            }
        }
    }

    fun deleteInvitation(cellarId: String, invitationId: String) {
        launch {
            try {
                background {
                    invitationService.deleteInvitation(invitationId)
                }
                // Only success is signalled and no updated list is sent, so loadInvitations must
                // run again for a fresh list.
                view?.invitationDeleted()
            } catch (e: Exception) {
                showError(e) {
                    it.deleteInvitationFailed()
                }
            }
        }
    }

    /**
     * Create, delete and remove show no loading indicator, and only their outcome callbacks mark
     * completion.
     */
    fun createInvitationCode(cellarId: String) {
        launch {
            try {
                val invitation = background {
                    invitationService.createInvitation(cellarId)
                }
                // The new invitation goes to the view as returned, without the empty-code filter
                // from loadInvitations.
                view?.invitationCreated(invitation)
            } catch (e: Exception) {
                showError(e) {
                    it.createInvitationFailed()
                }
            }
        }
    }


    fun removeUserFromCellar(cellarId: String, userId: String) {
        launch {
            try {
                background {
                    invitationService.removeUserFromCellar(cellarId, userId)
                }
                view?.userRemoved()
            } catch (e: Exception) {
                showError(e) {
                    it.removeUserFailed()
                }
            }
        }
    }

}
