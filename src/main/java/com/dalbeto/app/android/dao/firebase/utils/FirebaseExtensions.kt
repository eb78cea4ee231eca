/*
 * Turns a Firestore document listener into a cold Flow: each collector registers its own snapshot
 * listener, which is removed once collection stops or the flow closes.
 */
package com.dalbeto.app.android.dao.firebase.utils

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> DocumentReference.observeAsFlow(
    converter: (snapshot: DocumentSnapshot?) -> T?
): Flow<T> = callbackFlow<T> {
    val listenerRegistration = addSnapshotListener { snapshot, error ->
        if (error != null) {
            close(error)
        } else if (snapshot?.exists() == true) {
            // Snapshots of absent documents and null converter results are dropped, not emitted;
            // trySend does not block the listener when the buffer is full.
            converter(snapshot)?.also { trySend(it) }
        }
    }
    awaitClose { listenerRegistration.remove() }
}.flowOn(Dispatchers.Default)

fun <T> DocumentReference.observeAsFlow(valueType: Class<T>): Flow<T> {
    return observeAsFlow { snapshot -> snapshot?.toObject(valueType) }
}
