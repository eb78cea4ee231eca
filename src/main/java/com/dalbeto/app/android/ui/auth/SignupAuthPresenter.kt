/*
 * Drives the signup screen by validating email and password locally, then running sign-up or
 * provider sign-in inside a launched coroutine whose service call sits in a background block. Both
 * flows report in the same order: show loading, make the call, then signal success and hide
 * loading. On an exception they log it, hide loading and pass the error to the view. Every view
 * call is null-safe, so updates are skipped while no view is attached.
 */
package com.dalbeto.app.android.ui.auth

import android.app.Activity
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.presentation.api.BasePresenter
import io.github.aakira.napier.Napier

class SignupAuthPresenter : BasePresenter<SignupAuthPresenter.View>() {

    // Resolved from the Koin container on first use
    private val authService: AuthService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(AuthService::class)
            ?: throw Exception("Binding does not exists for type : ${AuthService::class}")) as AuthService
    }

    fun signupWithEmailAndPassword(email: String, password: String) {
        // Invalid input returns before loading is shown, so no spinner is left running.
        if (!checkEmailAndPassword(email, password)) {
            return;
        }
        view?.showLoading(true)
        launch {
            try {
                background { authService.signUpWithEmailAndPassword(email, password) }
                view?.userSignedUpAuth()
                view?.showLoading(false)
            } catch (e: Exception) {
                Napier.e(TAG, e)
                view?.showLoading(false)
                view?.showError(e)
            }
        }

    }

    /**
     * Both checks always run, so each empty field gets its own error; with both empty, two errors
     * are shown and false is returned. Only emptiness is checked, so "  " passes.
     */
    private fun checkEmailAndPassword(email: String, password: String): Boolean {
        var loginIsValid = true
        if (email.isEmpty()) {
            view?.showEmailError(R.string.error_invalid_email)
            loginIsValid = false
        }
        if (password.isEmpty()) {
            view?.showPasswordError(R.string.error_invalid_password)
            loginIsValid = false
        }
        return loginIsValid
    }

    fun signInWithGoogle(googleToken: String) {
        this.signInWithProvider(AuthService.Provider.Google, googleToken)
    }

    fun signInWithFacebook(facebookToken: String) {
        this.signInWithProvider(AuthService.Provider.Facebook, facebookToken)
    }

    fun signInWithApple(activity: Activity) {
        // Apple sign-in passes an empty token string and hands the activity to the service
        // instead.
        this.signInWithProvider(AuthService.Provider.Apple, "", activity)
    }

    private fun signInWithProvider(
        provider: AuthService.Provider,
        providerToken: String,
        activity: Activity? = null
    ) {
        view?.showLoading(true)
        launch {
            try {
                background {
                    authService.signInWithProvider(
                        provider,
                        providerToken,
                        activity
                    )
                }
                view?.userSignedUpAuth()
                view?.showLoading(false)
            } catch (e: Exception) {
                Napier.e(TAG, e)
                view?.showLoading(false)
                view?.showError(e)
            }
        }
    }

    interface View : com.dalbeto.app.android.ui.core.BaseView {

        fun showEmailError(messageStringRes: Int)

        fun showPasswordError(messageStringRes: Int)

        fun userSignedUpAuth()
    }

    companion object {
        /**
         * Passed to Napier with each caught exception.
         */
        const val TAG = "SignupPresenter"
    }
}
