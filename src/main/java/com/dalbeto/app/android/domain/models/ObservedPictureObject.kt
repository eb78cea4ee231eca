/*
 * Picture reference holding only an id, empty by default.
 */
package com.dalbeto.app.android.domain.models

data class ObservedPictureObject(
    val id: String = ""
)
