/*
 * Every field has a default, allowing a no-argument constructor, and the pictures map may be null.
 */
package com.dalbeto.app.android.domain.models

import java.util.HashMap

data class ObservedBottlePictures(
    val id: String = "",
    val pictures : HashMap<String, ObservedPictureObject>? = null
)
