/*
 * Holds the token-supplying lambda that dynamicBearer hands to a BearerAuthProvider.
 */
package com.dalbeto.app.common.dao.cloud.interceptors

class DynamicBearerAuthConfig {
    var bearer: () -> String = { "" }
}
