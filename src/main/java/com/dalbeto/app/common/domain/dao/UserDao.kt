/*
 * Account contract for the current user: getMe, signup and updateUser each return a User. It also
 * covers token registration and removal, account deletion, and three legal-terms reads.
 */
package com.dalbeto.app.common.domain.dao

import com.dalbeto.app.common.domain.models.Notification
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.DalbetoLegalTerms
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUseOutdatedState
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.models.operations.UpdateUser

interface UserDao {
    suspend fun getMe(): User
    suspend fun signup(signupUser: SignupUser): User
    suspend fun updateUser(updateUser: UpdateUser): User
    /**
     * Returns a Notification, while deleteFCMToken returns nothing, so only registration reports a
     * result.
     */
    suspend fun addFCMToken(token: String): Notification
    suspend fun deleteFCMToken(token: String)
    suspend fun deleteMyAccount()
    suspend fun getLastLegalTermsVersion(): DalbetoLegalTerms
    suspend fun getLatestTermsOfUse(): DalbetoTermsOfUse
    suspend fun checkTermsOfUseVersionOutdated(): DalbetoTermsOfUseOutdatedState
}
