@file:JvmName("HttpEngineAndroid")

package com.dalbeto.app.common.core.config

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Built once on first access, then shared; requests are retried after connection failures.
 */
val httpClientEngine: HttpClientEngine by lazy {
    OkHttp.create {
        config {
            retryOnConnectionFailure(true)
        }

        // The interceptor is built but never attached to the client.
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    }
}
