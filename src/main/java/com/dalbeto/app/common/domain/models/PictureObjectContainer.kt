/*
 * Serializable wrapper around a map of PictureObject values keyed by string.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

/**
 * Every Map call is delegated to pictureObjects, so the container reads as that map.
 */
@Serializable
data class PictureObjectContainer(
    val pictureObjects: Map<String, PictureObject>
):Map<String, PictureObject> by pictureObjects
