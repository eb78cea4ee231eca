/*
 * Uploads picture files to Firebase Storage and watches a Firestore document that lists a bottle's
 * pictures. Snapshots are mapped to ObservedBottlePictures through observeAsFlow, so nothing is
 * emitted while the document is absent.
 */
package com.dalbeto.app.android.dao.firebase

import android.net.Uri
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ktx.storageMetadata
import com.dalbeto.app.android.dao.firebase.utils.observeAsFlow
import com.dalbeto.app.android.domain.dao.PictureDao
import com.dalbeto.app.android.domain.models.ObservedBottlePictures
import com.dalbeto.app.android.domain.models.ObservedPictureObject
import com.dalbeto.app.common.domain.models.storage.PictureStorageConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await
import java.util.HashMap
import java.util.UUID

internal class FirebasePictureDao(
    private val firebaseStorage: FirebaseStorage,
    private val config : PictureStorageConfig
) : PictureDao {

    override suspend fun upload(picture : Uri, metadata : Map<String, String>) {
        // Each file goes to folder/randomUUID/randomUUID.jpg, so repeated uploads of one Uri get
        // separate paths; every metadata entry becomes custom storage metadata and the call
        // suspends until the put task ends.
        firebaseStorage.reference.child(config.pictureUploadFolder)
            .child(UUID.randomUUID().toString())
            .child("${UUID.randomUUID()}.jpg")
            .putFile(picture, storageMetadata { metadata.forEach { entry ->
                setCustomMetadata(entry.key, entry.value)
            } }).await()
    }

    override suspend fun observePictureUpload(
        collection: String,
        documentPath: String
    ): Flow<ObservedBottlePictures> {
        return FirebaseFirestore.getInstance()
            .collection(collection)
            .document(documentPath)
            .observeAsFlow { snapshot ->
                snapshot?.let { doc ->
                    @Suppress("UNCHECKED_CAST")
                    val pictures = doc["pictures"]
                        .let{
                            // A missing pictures field gives null rather than an empty map;
                            // otherwise only the keys are kept, so {a: x, b: y} becomes {a:
                            // ObservedPictureObject(a), b: ObservedPictureObject(b)}.
                            if(it != null){
                                val pictures = HashMap<String, ObservedPictureObject>()
                                val data = (it as HashMap<String, Any>).keys
                                data.forEach { id ->
                                    pictures[id] = ObservedPictureObject(id)
                                }
                                pictures
                            } else null
                        }
                    // A missing or non-String id field makes this cast throw inside the converter.
                    ObservedBottlePictures(
                        id = doc["id"] as String,
                        pictures = pictures,
                    )
                }
            }
    }
}
