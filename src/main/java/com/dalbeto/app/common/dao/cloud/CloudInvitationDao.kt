/*
 * Implements InvitationDao as a thin layer over DalbetoApiService, where each method makes one
 * service call and returns its result unchanged. It covers inviting by email or by code, listing,
 * accepting, declining and deleting invitations, and removing a member from a cellar. Only
 * inviteUser and createInvitation wrap their arguments in request objects before the call.
 */
package com.dalbeto.app.common.dao.cloud

import co.touchlab.stately.ensureNeverFrozen

import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.models.request.CreateInvitationRequest
import com.dalbeto.app.common.dao.cloud.models.request.InviteUserRequest
import com.dalbeto.app.common.domain.dao.InvitationDao
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.UserHasCellar

class CloudInvitationDao(private val apiService: DalbetoApiService) : InvitationDao {

    init {
        ensureNeverFrozen()
    }


    override suspend fun inviteUser(cellarId: String, email: String): CellarInvitation {
        // InviteUserRequest takes email first and cellarId second, the reverse of this method's
        // parameter order, so swapping them here would send the wrong values.
        return apiService.inviteUserToCellar(InviteUserRequest(email, cellarId))
    }

    override suspend fun getInvitations(cellarId: String): List<CellarInvitation> {
        return apiService.getInvitations(cellarId)
    }

    override suspend fun getMyInvitations(): List<CellarInvitation> {
        return apiService.getMyInvitations()
    }


    override suspend fun acceptInvitation(invitationId: String): UserHasCellar {
        return apiService.acceptInvitation(invitationId)
    }

    override suspend fun declineInvitation(invitationId: String) {
        apiService.declineInvitation(invitationId)
    }

    override suspend fun deleteInvitation(invitationId: String) {
        apiService.deleteInvitation(invitationId)
    }

    override suspend fun removeUserFromCellar(cellarId: String, userId: String) {
        apiService.removeUserFromCellar(cellarId, userId)
    }

    override suspend fun createInvitation(cellarId: String): CellarInvitation {
        return apiService.createInvitation(CreateInvitationRequest(cellarId))
    }

    /**
     * Joining by code returns the resulting UserHasCellar link, the same result type that
     * acceptInvitation gives.
     */
    override suspend fun joinCellarWithCode(invitationCode: String): UserHasCellar {
        return apiService.joinCellarFromCode(invitationCode)
    }
}
