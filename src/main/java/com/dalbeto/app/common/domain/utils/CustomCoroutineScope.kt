package com.dalbeto.app.common.domain.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * Scope backed by a supervisor job; [cancel] stops its children but keeps the scope usable.
 */
class CustomCoroutineScope(
    context: CoroutineContext,
) : CoroutineScope {

    /**
     * A supervisor job lets one child fail without cancelling its siblings or the scope.
     */
    private val supervisorJob: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext = context + supervisorJob

    fun cancel() {
        // Only children are cancelled; the job stays active, so later launches still run.
        coroutineContext.cancelChildren()
    }
}
