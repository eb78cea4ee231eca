/*
 * Delegates to PictureDao without changes: it uploads a picture given by Uri with string metadata,
 * and it exposes one document's picture state as a flow.
 */
package com.dalbeto.app.android.domain.services

import android.net.Uri
import com.dalbeto.app.android.domain.dao.PictureDao
import com.dalbeto.app.android.domain.models.ObservedBottlePictures
import kotlinx.coroutines.flow.Flow

class PictureService(
    private val pictureDao: PictureDao
) {
    suspend fun uploadPicture(
        picture: Uri,
        metadata: Map<String, String>,
    ) {
        pictureDao.upload(picture, metadata)
    }

    suspend fun observePictureUpload(
        collection: String,
        documentPath: String,
    ): Flow<ObservedBottlePictures> = pictureDao.observePictureUpload(
        collection = collection,
        documentPath = documentPath
    )
}
