/*
 * Declares a picture upload with string metadata and a flow of bottle pictures for a collection
 * and document path.
 */
package com.dalbeto.app.android.domain.dao

import android.net.Uri

import com.dalbeto.app.android.domain.models.ObservedBottlePictures

import kotlinx.coroutines.flow.Flow

interface PictureDao {
    suspend fun upload(picture: Uri, metadata : Map<String,String>)
    /**
     * Emits nothing while the document is absent.
     */
    suspend fun observePictureUpload(collection: String, documentPath: String): Flow<ObservedBottlePictures>
}
