/*
 * Watches one document in the wine_requests Firestore collection, keyed by the wine-request id,
 * and emits it deserialized as ObservedCreateWineRequest on each change while it exists; a
 * listener error closes the flow.
 */
package com.dalbeto.app.android.dao.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.dalbeto.app.android.dao.firebase.utils.observeAsFlow
import com.dalbeto.app.android.domain.dao.WineRequestDao
import com.dalbeto.app.android.domain.models.ObservedCreateWineRequest
import kotlinx.coroutines.flow.Flow

internal class FirebaseWineRequestDao(
    private val firestore: FirebaseFirestore
) : WineRequestDao {

    companion object {
        private const val WINE_REQUEST_COLLECTION = "wine_requests"
    }

    override suspend fun observeWineRequest(wineRequestId: String): Flow<ObservedCreateWineRequest> {
        return firestore.collection(WINE_REQUEST_COLLECTION)
            .document(wineRequestId)
            .observeAsFlow(ObservedCreateWineRequest::class.java)
    }
}
