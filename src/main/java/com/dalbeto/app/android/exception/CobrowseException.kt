/*
 * App errors for cobrowse sessions. Each case is one shared object, so callers can match it by
 * identity.
 */
package com.dalbeto.app.android.exception

sealed class CobrowseException(message: String) : Exception(message) {
    object CreateSessionError : CobrowseException("Error while creating session")
    object StopSessionError : CobrowseException("Error while stopping session")
    object CobrowseNotStarted : CobrowseException("Cobrowse not started")
}
