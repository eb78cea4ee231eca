/*
 * Turns a view's clicks into a debounced flow. Every click runs one callback at once, and a second
 * callback runs only after clicks stop for the given time.
 */
package com.dalbeto.app.android.domain.utils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@ExperimentalCoroutinesApi
@FlowPreview
private fun View.clickAsFlow(action: () -> Unit): Flow<Unit> = callbackFlow {
    // Replaces any click listener already set on the view.
    setOnClickListener {
        action()
        trySend(Unit).isSuccess
    }
    // Runs when collection ends, so the view stops holding this listener.
    awaitClose { setOnClickListener(null) }
}

@ExperimentalCoroutinesApi
@FlowPreview
fun View.clickWithDebounce(timeoutMillis: Long, clickAction: () -> Unit, emitAction: () -> Unit) {
    // Collected on the screen's main-thread scope, which ends, and so detaches the listener, when
    // the screen is destroyed.
    this.clickAsFlow(clickAction)
        .debounce(timeoutMillis)
        .onEach {
            // Runs once per burst: clicks spaced closer than timeoutMillis restart the wait, so
            // only the last one triggers it.
            emitAction()
        }
        .launchIn((context as LifecycleOwner).lifecycleScope)
}
