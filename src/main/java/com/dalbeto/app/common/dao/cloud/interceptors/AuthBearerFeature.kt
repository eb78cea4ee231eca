/*
 * Adds headers from registered auth providers to every outgoing request of a Ktor client. prepare
 * builds the plugin from its config block, and install runs the providers, in the order they were
 * added, in the Before phase.
 */
package com.dalbeto.app.common.dao.cloud.interceptors

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.auth.AuthProvider
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.util.AttributeKey

class AuthBearerFeature(
    val providers: MutableList<AuthProvider> = mutableListOf()
) {
    companion object Feature : HttpClientPlugin<AuthBearerFeature, AuthBearerFeature> {
        override val key: AttributeKey<AuthBearerFeature> = AttributeKey("Bearer")

        override fun prepare(block: AuthBearerFeature.() -> Unit): AuthBearerFeature {
            val config = AuthBearerFeature()
            config.block()
            return config
        }

        override fun install(plugin: AuthBearerFeature, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.Phases.Before) {
                // Runs on every request, so each provider's headers are worked out again for each
                // call.
                plugin.providers.forEach { provider ->
                    provider.addRequestHeaders(context)
                }
            }
        }
    }
}
