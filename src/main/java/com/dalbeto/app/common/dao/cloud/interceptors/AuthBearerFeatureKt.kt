/*
 * Lets a client config install the bearer plugin with one call.
 */
@file:JvmName("AuthBearerFeatureKt")

package com.dalbeto.app.common.dao.cloud.interceptors

import io.ktor.client.HttpClientConfig

fun HttpClientConfig<*>.AuthBearerFeature(block: AuthBearerFeature.() -> Unit) {
    install(AuthBearerFeature, block)
}
