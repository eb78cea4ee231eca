/*
 * Runs suspend blocks on the Background context: launchInBackground starts one from a new
 * Main-context CustomCoroutineScope and returns its Job, and background discards the block's
 * result.
 */
package com.dalbeto.app.common.domain.utils

import com.dalbeto.app.common.core.config.Background
import com.dalbeto.app.common.core.config.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThreadUtils {
    companion object {

        fun launchInBackground(block: suspend () -> Unit): Job = CustomCoroutineScope(Main).launch {
            background(block)
        }

        suspend fun <T> background(block: suspend () -> T) {
            withContext<Unit>(Background) {
                block()
            }
        }
    }
}
