/*
 * One app-wide error that carries a user-facing message. The message is either a string resource
 * chosen from a cause or text taken straight from an API error. getErrorMessage picks the text
 * first and otherwise falls back to the resource.
 */
package com.dalbeto.app.android.exception

import android.content.Context
import androidx.annotation.StringRes
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.dalbeto.app.android.R
import com.dalbeto.app.common.dao.cloud.api.ApiErrorException

class DalbetoException : RuntimeException {

    /**
     * Stays error_unknown unless a constructor picks a more specific resource.
     */
    @StringRes
    var messageResId: Int = R.string.error_unknown

    /**
     * When set, this text is shown instead of the resource.
     */
    var overridedMessage: String? = null

    constructor(@StringRes resId: Int) {
        messageResId = resId
    }

    /**
     * Known sign-up and login failures get their own messages, and every other cause gets the
     * unknown-error message.
     */
    constructor(cause: Throwable) {
        when (cause) {
            is FirebaseAuthUserCollisionException -> messageResId =
                R.string.error_signup_email_already_exists
            is FirebaseAuthInvalidCredentialsException -> messageResId =
                R.string.error_login_invalid_credentials
            is FirebaseAuthInvalidUserException -> messageResId =
                R.string.error_login_user_does_not_exist
            is FirebaseAuthWeakPasswordException -> messageResId =
                R.string.error_signup_password_too_weak
            is ApiErrorException -> {
                // Prefers the API error text over its code. If both are null, the resource message
                // is used.
                overridedMessage = cause.error ?: cause.code
                messageResId = R.string.error_unknown
            }
            else -> messageResId = R.string.error_unknown
        }
    }

    /**
     * Keeps the error_unknown message.
     */
    constructor()

    fun getErrorMessage(context: Context): String {
        return overridedMessage ?: context.getString(messageResId)
    }

}
