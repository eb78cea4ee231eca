/*
 * Drives adding a wine from a bottle photo. prepareForScan makes sure a wine-creation request
 * exists and hands its id and the current user to the view. sendPictureForScan uploads a picture
 * against that request. checkResult refreshes the request to see whether the picture matched. All
 * three share the request held in createWine, so prepareForScan has to run first. For a pending
 * result, checkResult does not wait itself; it passes the delay and the next loop number to the
 * view.
 */
package com.dalbeto.app.common.presentation.wine.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.domain.services.WineService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import io.github.aakira.napier.Napier

open class ScanBottlePresenter<T : ScanBottlePresenter.View> : BasePresenter<T>() {
    /**
     * Keys passed to showLoading to tell the upload loading state apart from the result-check
     * loading state.
     */
    enum class LoadingKey {
        SCAN_CHECK,
        UPLOAD_PICTURE
    }

    interface View : BaseView {
        fun prepareScanningFailed()
        fun readyForScan(createWineRequestId: String, user: User)
        fun scanResultNotReady(willRetryInMillis: Long, nextLoop: Int)
        fun scanResultNotFound()
        fun checkScanDataFailed()
        fun scanResultCompleted()
    }

    /**
     * The pending wine-creation request. It is reused across calls until clearCreateWine resets
     * it, so prepareForScan creates a new request only while this is null.
     */
    var createWine: CreateWine? = null
        protected set

    fun clearCreateWine() {
        createWine = null
    }

    // Services are looked up in the container on first use
    private val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserService::class)
            ?: throw Exception("Binding does not exists for type : " + UserService::class)
    }
    internal val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }
    internal val wineService: WineService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(WineService::class)
            ?: throw Exception("Binding does not exists for type : " + WineService::class)
    }

    fun prepareForScan() {
        launch {
            view?.showLoading(true)

            try {
                if (createWine == null) {
                    // The active cellar id is fetched first because the request is created for
                    // that cellar.
                    val cellarId = background { cellarService.getActiveCellarId() }
                    createWine = background { wineService.createWineRequest(cellarId) }
                }
                val user = background { userService.getMe() }
                // createWine is non-null here, either kept from an earlier call or just assigned
                // above.
                view?.readyForScan(createWine!!.id, user)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { it.prepareScanningFailed() }
            }
        }
    }

    fun sendPictureForScan(file: ByteArray) {
        launch {
            view?.showLoading(true, LoadingKey.UPLOAD_PICTURE)

            try {
                // Returns without uploading when prepareForScan has not created a request yet.
                val current = createWine ?: return@launch

                val wine = background { wineService.scanWineRequestPicture(current.id, file) }
                // A match straight from the upload ends the flow. No match, or no process result
                // at all, starts polling at loop 1.
                wine.pictureProcessResult?.let {
                    if (it.hasMatch()) {
                        view?.scanResultCompleted()
                        view?.showLoading(false, LoadingKey.UPLOAD_PICTURE)
                    } else {
                        view?.showLoading(false, LoadingKey.UPLOAD_PICTURE)
                        checkResult(1)
                    }
                } ?: run {
                    view?.showLoading(false, LoadingKey.UPLOAD_PICTURE)
                    checkResult(1)
                }
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.UPLOAD_PICTURE)
                showError(e) { it.prepareScanningFailed() }
            }
        }
    }

    fun checkResult(loop: Int) {
        // Loading is shown before launch, so it is visible before the coroutine body runs.
        view?.showLoading(true, LoadingKey.SCAN_CHECK)

        launch {
            try {
                // If the refresh fails, the error is logged and reported as a failed check.
                createWine?.let {
                    try {
                        // The refreshed request replaces createWine, so later uploads and checks
                        // see the newest pictureProcessResult.
                        createWine = background {
                            wineService.checkCreateWineScanData(it.id)
                        }
                    } catch (e: Exception) {
                        Napier.e("failed extraction")
                        throw e
                    }
                }
                val retryAfter: Long
                val ppr = createWine?.pictureProcessResult
                // Order matters: a null or failed result ends as not found before hasMatch is
                // tried.
                if (ppr == null || ppr.isFailed) {
                    view?.scanResultNotFound()
                    view?.showLoading(false, LoadingKey.SCAN_CHECK)
                    return@launch
                } else if (ppr.hasMatch()) {
                    view?.scanResultCompleted()
                    view?.showLoading(false, LoadingKey.SCAN_CHECK)
                    return@launch
                } else if (ppr.canRetry()) {
                    // Caps polling, so loops 1 to 9 can retry and loop 10 reports not found. For
                    // example, loop 3 with waitMillisTry 2000 asks the view to retry in 2100 ms as
                    // loop 4.
                    if (loop >= 10) {
                        view?.scanResultNotFound()
                        view?.showLoading(false, LoadingKey.SCAN_CHECK)
                        return@launch
                    }
                    retryAfter = ppr.waitMillisTry + 100L
                } else {
                    // A result that is neither matched nor retryable is reported as not found.
                    view?.scanResultNotFound()
                    view?.showLoading(false, LoadingKey.SCAN_CHECK)
                    return@launch
                }
                view?.scanResultNotReady(retryAfter, loop + 1)
            } catch (e: Exception) {
                // Refresh errors rethrown above end here and are reported as checkScanDataFailed.
                view?.showLoading(false, LoadingKey.SCAN_CHECK)
                showError(e) { it.checkScanDataFailed() }
            }
        }
    }
}
