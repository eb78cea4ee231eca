/*
 * Declares one suspending call that returns a token string.
 */
package com.dalbeto.app.android.domain.dao

interface NotificationDao {

    suspend fun getToken(): String
}
