/*
 * Forwards error and loading requests from bottom sheets to the host activity when it is a
 * BaseActivity; with any other host the request is dropped and only a warning naming the activity
 * class is logged. No state is kept here. Every call needs the fragment to be attached, because
 * requireActivity throws when it is not.
 */
package com.dalbeto.app.android.ui.core

import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.github.aakira.napier.Napier

open class BaseBottomSheetFragment : BottomSheetDialogFragment(), BaseView {

    protected fun pressBackButton() {
        requireActivity().onBackPressed()
    }

    override fun showError(throwable: Throwable, specificHandler: () -> Unit) {
        if (activity is BaseActivity) {
            (activity as BaseView)
                .showError(throwable = throwable, specificHandler = specificHandler)
        } else {
            Napier.w(
                "${requireActivity().javaClass.simpleName}" +
                        " should extends BaseActivity"
            )
        }
    }

    /**
     * Resource-id variant that is not part of BaseView, for callers that have a string resource
     * rather than a throwable.
     */
    fun showError(@StringRes messageStringRes: Int) {
        if (activity is BaseActivity) {
            (activity as BaseActivity)
                .showError(messageStringRes)
        } else {
            Napier.w(
                "${requireActivity().javaClass.simpleName}" +
                        " should extends BaseActivity"
            )
        }
    }

    override fun showLoading(show: Boolean, key: Any) {
        if (activity is BaseActivity) {
            (activity as BaseActivity)
                .showLoading(show, key)
        } else {
            Napier.w(
                "${requireActivity().javaClass.simpleName}" +
                        " should extends BaseActivity"
            )
        }
    }
}
