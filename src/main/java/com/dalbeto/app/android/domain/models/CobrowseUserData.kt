/*
 * Holds a user's id, name and email as immutable strings.
 */
package com.dalbeto.app.android.domain.models

data class CobrowseUserData(
    val userId: String,
    val userName: String,
    val userEmail: String,
)
