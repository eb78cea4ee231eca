// Stands in for the Dalbeto back end's storage trigger (see BackendServer.kt): a picture uploaded
// under the upload folder goes, by its metadata (type, typeId, userId), to the wine request, the
// bottle or the cellar plate it was taken for, and the document the app waits on is written.
package com.dalbeto.backend

import com.dalbeto.app.common.domain.models.PictureObject
import com.dalbeto.app.common.domain.models.storage.AvailablePictureUploadType
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata

private const val UPLOAD_FOLDER = "temporary_picture_uploads"

fun BackendServer.uploadTrigger() {
    FirebaseStorage.getInstance().addUploadListener { reference, metadata ->
        if (reference.path.startsWith("$UPLOAD_FOLDER/")) synchronized(store) { store.pictureUploaded(reference.path, metadata) }
    }
}

private fun BackendStore.pictureUploaded(path: String, metadata: StorageMetadata) {
    val uid = metadata.getCustomMetadata("userId") ?: return
    val typeId = metadata.getCustomMetadata("typeId") ?: return
    fun member(cellarId: String) = members.any { it.userId == uid && it.cellarId == cellarId }
    // The upload stays where it is: every size of the picture points to it.
    val picture = PictureObject(newId(), path, path, path, now(), UPLOAD_FOLDER)
    when (metadata.getCustomMetadata("type")) {
        AvailablePictureUploadType.CREATE_WINE.id -> wineRequests[typeId]?.takeIf { it.userId == uid }?.let {
            saveWineRequest(it.copy(picture = picture))
        }
        AvailablePictureUploadType.BOTTLE.id -> bottles[typeId]?.takeIf { member(it.cellarId) }?.let {
            val bottle = saveBottle(it.copy(pictures = it.pictures.orEmpty() + (picture.id to picture)))
            publish("bottles", bottle.id, bottle)
        }
        AvailablePictureUploadType.SIGNAGE.id -> cellars[typeId]?.takeIf { member(it.id) }?.let {
            cellars[it.id] = it.copy(signagePictures = it.signagePictures.orEmpty() + (picture.id to picture), editedAt = now())
        }
    }
}
