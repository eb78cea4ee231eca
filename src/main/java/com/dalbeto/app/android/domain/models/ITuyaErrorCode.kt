/*
 * Module-internal contract for error codes that exposes an integer id.
 */
package com.dalbeto.app.android.domain.models

internal interface ITuyaErrorCode {
    val id: Int
}
