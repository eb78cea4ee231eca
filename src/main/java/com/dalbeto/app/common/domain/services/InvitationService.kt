package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.domain.dao.InvitationDao
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.UserHasCellar

/**
 * Service for managing cellar invitations.
 */
class InvitationService(
    private val invitationDao: InvitationDao
) {
    /**
     * ensureNeverFrozen makes any later attempt to freeze this instance throw, so it cannot be
     * shared across threads under the Kotlin/Native freezing model.
     */
    init {
        ensureNeverFrozen()
    }

    /**
     * Invite a user to a cellar by email
     * @param cellarId The ID of the cellar
     * @param userEmail The email of the user to invite
     * @return The created invitation
     */
    suspend fun inviteUserToCellar(cellarId: String, userEmail: String): CellarInvitation {
        return invitationDao.inviteUser(cellarId, userEmail)
    }

    /**
     * Get the invitations for a cellar
     * @param cellarId The ID of the cellar
     * @return List of invitations
     */
    suspend fun getInvitations(cellarId: String): List<CellarInvitation> {
        return invitationDao.getInvitations(cellarId)
    }

    /**
     * Get the invitations for the current user
     * @return List of invitations received by the current user
     */
    suspend fun getMyInvitations(): List<CellarInvitation> {
        // No user ID is passed here. Which user counts as current is decided by the DAO.
        return invitationDao.getMyInvitations()
    }

    /**
     * Accept a cellar invitation
     * @param invitationId The ID of the invitation to accept
     * @return The user-cellar relationship
     */
    suspend fun acceptInvitation(invitationId: String): UserHasCellar {
        return invitationDao.acceptInvitation(invitationId)
    }

    /**
     * Decline a cellar invitation
     * @param invitationId The ID of the invitation to decline
     */
    suspend fun declineInvitation(invitationId: String) {
        invitationDao.declineInvitation(invitationId)
    }

    /**
     * Delete an invitation
     * @param invitationId The ID of the invitation to delete
     */
    suspend fun deleteInvitation(invitationId: String) {
        invitationDao.deleteInvitation(invitationId)
    }

    /**
     * Remove a user from a cellar
     * @param cellarId The ID of the cellar
     * @param userId The ID of the user to remove
     */
    suspend fun removeUserFromCellar(cellarId: String, userId: String) {
        invitationDao.removeUserFromCellar(cellarId, userId)
    }

    /**
     * Create a new invitation for a cellar
     * @param cellarId The ID of the cellar
     * @return The created invitation
     */
    suspend fun createInvitation(cellarId: String): CellarInvitation {
        // Unlike inviteUserToCellar, no recipient email is given, so the invitation is tied only
        // to the cellar.
        return invitationDao.createInvitation(cellarId)
    }

    /**
     * Join a cellar using an invitation code
     * @param invitationCode The invitation code to use
     * @return The user-cellar relationship
     */
    suspend fun joinCellarWithCode(invitationCode: String): UserHasCellar {
        // This yields the same UserHasCellar result as acceptInvitation, but it is reached through
        // a code rather than an invitation ID.
        return invitationDao.joinCellarWithCode(invitationCode)
    }
}
