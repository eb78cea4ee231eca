/*
 * Holds a username, a password and a home id together as one value.
 */
package com.dalbeto.app.android.domain.services

data class TuyaApiData(
    val tuyaPassword: String,
    val homeId: String,
    val tuyaUsername: String,
)
