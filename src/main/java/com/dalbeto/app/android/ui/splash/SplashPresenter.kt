/*
 * Android presenter for the splash screen, built on the shared splash presenter. checkState shows
 * loading, then checks on a background call whether the user is logged in, and reads the Tuya
 * login flag. A missing Tuya login only reports an error and does not stop the flow. After that, a
 * logged-out user goes to userIsNotAuthenticated, and a logged-in user continues to getUserData
 * from the base class. Any exception hides the loading indicator and is shown as an error.
 */
package com.dalbeto.app.android.ui.splash

import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.android.domain.services.TuyaService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.presentation.api.BaseView
import io.github.aakira.napier.Napier
import kotlin.LazyThreadSafetyMode
import com.dalbeto.app.common.presentation.splash.SplashPresenter as CommonSplashPresenter

class SplashPresenter : CommonSplashPresenter<SplashPresenter.View>() {

    private val authService: AuthService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(AuthService::class) as AuthService?
            ?: throw Exception("Binding does not exists for type : ${AuthService::class}")
    }

    private val tuyaService: TuyaService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(TuyaService::class) as TuyaService?
            ?: throw Exception("Binding does not exists for type : ${TuyaService::class}")
    }

    fun checkState() {
        view?.showLoading(true)
        launch {
            try {
                val userIsLogged = background {
                    authService.userIsLogged()
                }
                // Read directly in the launched coroutine, not in the background block.
                val isTuyaLogged = tuyaService.isTuyaLogged
                view?.showLoading(false)
                if (! isTuyaLogged) {
                    Napier.i("Tuya is not logged")
                    view?.showError(Throwable("Tuya is not logged"))

                }
                // Runs whether or not Tuya is logged, so the view may get an error and a
                // navigation callback together.
                if (! userIsLogged) {
                    Napier.d("User is not authenticated...")
                    view?.userIsNotAuthenticated()
                } else {
                    Napier.d("User is logged, will check user data now...")
                    getUserData()
                }
            } catch (exception: Exception) {
                Napier.e(TAG, exception)
                // Loading was turned on before the launch, so it is turned off here as well.
                view?.showLoading(false)
                view?.showError(exception)
            }
        }
    }

    /**
     * Adds the logged-out callback to the ones inherited from the shared splash view.
     */
    interface View : CommonSplashPresenter.View, BaseView {

        fun userIsNotAuthenticated()

    }

    companion object {

        const val TAG = "SplashPresenter"

    }

}
