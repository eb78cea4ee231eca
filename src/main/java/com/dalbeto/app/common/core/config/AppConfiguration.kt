/*
 * Holds the app's API service configuration and names the platform as Android.
 */
package com.dalbeto.app.common.core.config

import com.dalbeto.app.common.dao.cloud.api.DalbetoApiServiceConfig

data class AppConfiguration(val dalbetoApiServiceConfig: DalbetoApiServiceConfig)

val platformName: String = "Android"
