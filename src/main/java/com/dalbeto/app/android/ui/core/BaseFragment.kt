/*
 * Base for full-screen fragments. Error and loading requests go to the host activity when it is a
 * BaseActivity; otherwise only a warning is logged and nothing is shown to the user. Back handling
 * can be replaced through a dispatcher callback or triggered from code.
 */
package com.dalbeto.app.android.ui.core

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.github.aakira.napier.Napier

abstract class BaseFragment : Fragment(), BaseView {

    /**
     * Registering with this fragment as lifecycle owner means the callback only receives back
     * presses while the fragment is started and is removed when it is destroyed. Because it is
     * created enabled, it consumes the press, so the default back behaviour does not run unless
     * exec does it.
     */
    protected fun setOnBackPressed(exec: () -> Unit) {
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exec()
                }
            })
    }

    override fun showError(throwable: Throwable, specificHandler: () -> Unit) {
        if (activity is BaseActivity) {
            (activity as BaseActivity)
                .showError(throwable = throwable, specificHandler)
        } else {
            Napier.w(
                "${requireActivity().javaClass.simpleName}" +
                        " should extends BaseActivity"
            )
        }
    }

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

    protected fun pressBackButton() {
        requireActivity().onBackPressed()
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
