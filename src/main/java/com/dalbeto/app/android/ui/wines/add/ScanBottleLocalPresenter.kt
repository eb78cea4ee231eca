/*
 * Uploads a bottle-scan photo for a wine request and reports success only when the observed wine
 * request shows a new picture id. uploadPicture starts the observer first, then fetches the
 * current user and uploads the picture with metadata linking it to the request and that user. Both
 * coroutines share one loading key: the upload path hides it only on failure, while the observer
 * hides it on success or error. lastProcessingId outlives each call, so a picture id already
 * reported is not reported again.
 */
package com.dalbeto.app.android.ui.wines.add

import android.net.Uri
import com.dalbeto.app.android.domain.services.PictureService
import com.dalbeto.app.android.domain.services.WineRequestService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.utils.PictureHelper
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.presentation.wine.add.ScanBottlePresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

// Lazily resolves the first binding registered for T, failing when none exists.
private inline fun <reified T : Any> inject(): Lazy<T> =
  lazy(LazyThreadSafetyMode.NONE) {
    (PmwKoin.getKoin() as PmwModule).findFirst(T::class) as T?
      ?: throw Exception("Binding does not exists for type : " + T::class)
  }

class ScanBottleLocalPresenter : ScanBottlePresenter<ScanBottleLocalPresenter.View>() {

  enum class LoadingKey {
    UPLOAD_STORAGE_PICTURE
  }

  private var observeUploadJob: Job? = null
  private var lastProcessingId: String? = null

  interface View : ScanBottlePresenter.View {
    fun uploadFailed()
    fun uploadedWithSuccess()
  }

  private val pictureService: PictureService by inject()
  private val userService: UserService by inject()
  private val wineRequestService: WineRequestService by inject()

  fun uploadPicture(pictureUri: Uri, wineRequestId: String) {
    // Observation starts first, so it is already collecting when the upload finishes.
    observePictureStatus()

    launch {
      view?.showLoading(true, LoadingKey.UPLOAD_STORAGE_PICTURE)
      try {
        val user = background { userService.getMe() }

        background {
          pictureService.uploadPicture(
            pictureUri,
            PictureHelper.getBottleScanPictureMetadata(
              createWineRequestId = wineRequestId,
              userId = user.id
            )
          )
        }
      } catch (e: Exception) {
        view?.showLoading(false, LoadingKey.UPLOAD_STORAGE_PICTURE)
        showError(e) { it.uploadFailed() }
      }
    }
  }

  private fun observePictureStatus() {
    // Cancelling any earlier observer keeps a single collection running per upload call.
    observeUploadJob?.cancel()
    observeUploadJob = launch {
      view?.showLoading(true, LoadingKey.UPLOAD_STORAGE_PICTURE)

      try {
        background {
          // Requires createWine from the base presenter to be set; a null value throws here and
          // lands in the generic catch below.
          wineRequestService.observeWineRequest(createWine!!.id)
        }.collect { request ->
          request?.picture?.id?.let {
            // For example, with lastProcessingId "p1", a repeated "p1" is ignored, while a new
            // "p2" counts as success.
            if (lastProcessingId == null || lastProcessingId != it) {
              lastProcessingId = it
              // Self-cancel stops collecting after the first new picture; the resulting
              // CancellationException is rethrown below rather than shown as an error.
              observeUploadJob?.cancel()
              view?.uploadedWithSuccess()
              view?.showLoading(false, LoadingKey.UPLOAD_STORAGE_PICTURE)
            }
          }
        }
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        view?.showLoading(false, LoadingKey.UPLOAD_STORAGE_PICTURE)
        showError(e) { it.uploadFailed() }
      }
    }
  }
}
