/*
 * Wraps a single string, the picture upload folder, in an immutable data class.
 */
package com.dalbeto.app.common.domain.models.storage

data class PictureStorageConfig(
    val pictureUploadFolder: String
)
