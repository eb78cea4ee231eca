/*
 * Drives the Android login screen: each public action shows loading on the view, runs an
 * AuthService call inside background within launch, then reports success or the caught exception
 * back to the view. Email login is checked locally first, while the Google, Facebook and Apple
 * logins share one helper. The view is read through a nullable reference at every step, so updates
 * are skipped when no view is attached. Loading is turned off on both the success and failure
 * paths.
 */
package com.dalbeto.app.android.ui.auth

import android.app.Activity
import androidx.annotation.StringRes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.presentation.api.BaseView
import io.github.aakira.napier.Napier

class LoginPresenter : com.dalbeto.app.common.presentation.auth.LoginPresenter<LoginPresenter.View>() {

    /**
     * Adds Android-specific callbacks to the shared login view; the field errors take string
     * resource ids.
     */
    interface View : com.dalbeto.app.common.presentation.auth.LoginPresenter.View, BaseView {

        fun showEmailError(@StringRes messageStringRes: Int)

        fun showPasswordError(@StringRes messageStringRes: Int)

        fun passwordReset(success: Boolean)

        fun signInWithProviderSuccess()
    }

    // Resolved from the Koin container on first use; fails if no binding is registered.
    private val authService: AuthService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(AuthService::class) as AuthService?)
            ?: throw Exception("Binding does not exists for type : " + AuthService::class)
    }

    /**
     * Returns before any loading is shown when validation fails; on success the current user is
     * fetched before loading is hidden.
     */
    fun loginWithEmailAndPassword(email: String, password: String) {
        if (!checkEmailAndPassword(email, password)) return
        view?.showLoading(true)
        launch {
            try {
                background { authService.loginWithEmailAndPassword(email, password) }
                getCurrentUser()
                view?.showLoading(false)
            } catch (response: Exception) {
                Napier.e(TAG, response)
                view?.showLoading(false)
                view?.showError(response)
            }
        }
    }

    /**
     * Both fields are checked so each empty one gets its own error; for example, email "" and
     * password "" show both errors and return false, while email "" and password "x" show only the
     * email error and also return false.
     */
    private fun checkEmailAndPassword(email: String, password: String): Boolean {
        if (email.isEmpty()) {
            view?.showEmailError(R.string.error_invalid_email)
        }
        if (password.isEmpty()) {
            view?.showPasswordError(R.string.error_invalid_password)
            return false
        }
        return email.isNotEmpty()
    }

    fun loginWithGoogle(googleToken: String) = loginWithProvider(AuthService.Provider.Google, googleToken)

    fun loginWithFacebook(facebookToken: String) = loginWithProvider(AuthService.Provider.Facebook, facebookToken)

    /**
     * Apple sign-in passes an empty token and hands over the activity instead.
     */
    fun loginWithApple(activity: Activity) = loginWithProvider(AuthService.Provider.Apple, "", activity)

    /**
     * Unlike email login, the email is not checked locally before the call.
     */
    fun resetPassword(email: String) {
        view?.showLoading(true)
        launch {
            try {
                background { authService.resetPassword(email) }
                view?.passwordReset(true)
                view?.showLoading(false)
            } catch (response: Exception) {
                Napier.e(TAG, response)
                view?.showLoading(false)
                view?.passwordReset(false)
                view?.showError(response)
            }
        }
    }

    private fun loginWithProvider(provider: AuthService.Provider, providerToken: String, activity: Activity? = null) {
        view?.showLoading(true)
        launch {
            try {
                background { authService.signInWithProvider(provider, providerToken, activity) }
                view?.signInWithProviderSuccess()
                view?.showLoading(false)
            } catch (response: Exception) {
                Napier.e(TAG, response)
                // Only provider sign-in failures are also recorded to Crashlytics; the other flows
                // only log them.
                FirebaseCrashlytics.getInstance().recordException(response)
                view?.showLoading(false)
                view?.showError(response)
            }
        }
    }

    companion object {
        const val TAG = "LoginPresenter"
    }
}
