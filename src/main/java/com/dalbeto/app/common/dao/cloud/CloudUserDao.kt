/*
 * Adapts the UserDao contract to DalbetoApiService by turning domain operation objects into
 * request models and handing back whatever the service returns. Signup and update copy the same
 * nine fields one for one into their request types. The two token methods wrap the raw string in
 * FcmTokenRequest. The class holds no state beyond the injected service, so its methods can be
 * called in any order.
 */
package com.dalbeto.app.common.dao.cloud

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.models.request.FcmTokenRequest
import com.dalbeto.app.common.dao.cloud.models.request.SignupUserRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateUserRequest
import com.dalbeto.app.common.domain.dao.UserDao
import com.dalbeto.app.common.domain.models.Notification
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.DalbetoLegalTerms
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUseOutdatedState
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.models.operations.UpdateUser

/**
 * Cloud-backed UserDao. Each method makes exactly one DalbetoApiService call and returns its
 * result. Nothing is caught here, so API exceptions reach the caller unchanged.
 */
class CloudUserDao(private val apiService: DalbetoApiService) : UserDao {
    init {
        // Marks this instance with Stately so that any attempt to freeze it under the
        // Kotlin/Native memory model fails instead of silently making it immutable.
        ensureNeverFrozen()
    }

    override suspend fun getMe(): User {
        return apiService.getMe()
    }

    /**
     * Maps SignupUser to SignupUserRequest field for field, with no checks or defaults added. A
     * field added to SignupUser is not sent until it is also copied here.
     */
    override suspend fun signup(signupUser: SignupUser): User {
        return apiService.signup(
            SignupUserRequest(
                firstName = signupUser.firstName,
                lastName = signupUser.lastName,
                country = signupUser.country,
                birthDay = signupUser.birthDay,
                language = signupUser.language,
                timeZone = signupUser.timeZone,
                acceptCommercials = signupUser.acceptCommercials,
                department = signupUser.department,
                termsOfUseVersion = signupUser.termsOfUseVersion,
            )
        )
    }

    /**
     * Uses the same nine-field copy as signup, but into UpdateUserRequest, so a field added to one
     * mapping has to be added to the other by hand. The returned User comes from the service, not
     * from the input.
     */
    override suspend fun updateUser(updateUser: UpdateUser): User =
        apiService.updateUser(
            UpdateUserRequest(
                firstName = updateUser.firstName,
                lastName = updateUser.lastName,
                country = updateUser.country,
                birthDay = updateUser.birthDay,
                language = updateUser.language,
                timeZone = updateUser.timeZone,
                acceptCommercials = updateUser.acceptCommercials,
                department = updateUser.department,
                termsOfUseVersion = updateUser.termsOfUseVersion,
            )
        )

    override suspend fun deleteMyAccount() {
        // The service method is named removeMyAccount, unlike this one, and its result is not
        // passed on.
        apiService.removeMyAccount()
    }

    override suspend fun addFCMToken(token: String): Notification {
        // The bare token is wrapped in FcmTokenRequest, and the Notification the service answers
        // with is returned unchanged.
        return apiService.addFCMToken(FcmTokenRequest(token))
    }

    override suspend fun deleteFCMToken(token: String) {
        // Sends the token in the same FcmTokenRequest wrapper as addFCMToken, so both calls
        // identify the token the same way.
        apiService.deleteFCMToken(FcmTokenRequest(token))
    }

    override suspend fun getLatestTermsOfUse(): DalbetoTermsOfUse {
        return apiService.getLatestTermsOfUse()
    }

    override suspend fun checkTermsOfUseVersionOutdated(): DalbetoTermsOfUseOutdatedState {
        return apiService.checkTermsOfUseVersionOutdated()
    }

    override suspend fun getLastLegalTermsVersion(): DalbetoLegalTerms {
        return apiService.getLastLegalTermsVersion()
    }
}
