/*
 * Cellar invitation flow: an invitation is created for a cellar or sent by email, then accepted,
 * declined, deleted or redeemed by code.
 */
package com.dalbeto.app.common.domain.dao

import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.UserHasCellar

interface InvitationDao {
    suspend fun getInvitations(cellarId: String): List<CellarInvitation>
    suspend fun getMyInvitations(): List<CellarInvitation>
    suspend fun acceptInvitation(invitationId: String): UserHasCellar
    suspend fun declineInvitation(invitationId: String)
    suspend fun inviteUser(cellarId: String, email: String): CellarInvitation
    /**
     * Returns the same UserHasCellar type as acceptInvitation, so both join paths give the caller
     * one result shape.
     */
    suspend fun joinCellarWithCode(invitationCode: String): UserHasCellar
    suspend fun createInvitation(cellarId: String): CellarInvitation
    suspend fun deleteInvitation(invitationId: String)
    suspend fun removeUserFromCellar(cellarId: String, userId: String)
}
