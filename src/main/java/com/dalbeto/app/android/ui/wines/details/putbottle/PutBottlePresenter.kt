/*
 * Keeps a view updated with one put bottle while that view stays attached. observePutBottle
 * cancels any earlier observation, then launches a coroutine that collects the service's stream
 * inside background and passes each converted item to the view. Detaching the view or calling
 * stopObservingPutBottle cancels that job.
 */
package com.dalbeto.app.android.ui.wines.details.putbottle

import com.dalbeto.app.android.domain.services.PutBottleService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

class PutBottlePresenter: BasePresenter<PutBottlePresenter.View>() {

    // Resolved lazily from the first module that binds PutBottleService
    private val putBottleService: PutBottleService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(PutBottleService::class)
            ?: throw Exception("Binding does not exists for type : ${PutBottleService::class}")
    }

    private var observePutBottleJob: Job? = null

    override fun onViewDetached() {
        // Cancel the stream before the base detach runs.
        stopObservingPutBottle()
        super.onViewDetached()
    }

    fun observePutBottle(putBottleId: String) {
        // Only one observation runs at a time, so a new id replaces the previous stream.
        stopObservingPutBottle()

        observePutBottleJob = launch {
            try {
                background { putBottleService.observePutBottle(putBottleId) }
                    .collect { view?.putBottleUpdated(it.toPutBottle()) }

            } catch (cancelled: CancellationException) {
                // Rethrown so that cancellation from stop or detach ends the coroutine instead of
                // being shown as an error.
                throw cancelled
            } catch (error: Throwable) {
                // Any other failure ends collection and is reported through showError with the
                // view's failure callback.
                showError(error) { it.observePutBottleFailed() }
            }
        }
    }

    fun stopObservingPutBottle() {
        observePutBottleJob?.cancel()
        observePutBottleJob = null
    }

    interface View : BaseView {
        fun putBottleUpdated(putBottle: PutBottle)
        fun observePutBottleFailed()
    }
}
