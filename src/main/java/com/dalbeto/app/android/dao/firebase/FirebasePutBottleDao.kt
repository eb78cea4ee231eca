/*
 * Watches one document in the bottle_requests Firestore collection, keyed by the put-bottle id,
 * and emits it deserialized as ObservedPutBottle on each change while it exists; a listener error
 * closes the flow.
 */
package com.dalbeto.app.android.dao.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.dalbeto.app.android.dao.firebase.utils.observeAsFlow
import com.dalbeto.app.android.domain.dao.PutBottleDao
import com.dalbeto.app.android.domain.models.ObservedPutBottle
import kotlinx.coroutines.flow.Flow

internal class FirebasePutBottleDao(
    private val firestore: FirebaseFirestore
) : PutBottleDao {

    companion object {
        private const val PUT_BOTTLE_REQUEST_COLLECTION = "bottle_requests"
    }

    override suspend fun observePutBottle(putBottleId: String): Flow<ObservedPutBottle> {
        return firestore.collection(PUT_BOTTLE_REQUEST_COLLECTION)
            .document(putBottleId)
            .observeAsFlow(ObservedPutBottle::class.java)
    }
}
