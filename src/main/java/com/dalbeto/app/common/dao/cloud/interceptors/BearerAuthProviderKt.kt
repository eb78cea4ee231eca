/*
 * Registers on the plugin a bearer provider built from a DynamicBearerAuthConfig block.
 */
@file:JvmName("BearerAuthProviderKt")

package com.dalbeto.app.common.dao.cloud.interceptors

fun AuthBearerFeature.dynamicBearer(block: DynamicBearerAuthConfig.() -> Unit) {
    val config = DynamicBearerAuthConfig()
    config.block()
    providers.add(BearerAuthProvider(config.bearer))
}
