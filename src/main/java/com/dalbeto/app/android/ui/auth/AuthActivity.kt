/*
 * Opens the sign-in screen and, when the launch Intent asks for it, moves straight on to
 * completing signup. The companion stores the target on the Intent as its enum name. onCreate
 * inflates the layout before it looks up the nav controller, and it only navigates for
 * COMPLETE_SIGNUP.
 */
package com.dalbeto.app.android.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity

class AuthActivity: BaseActivity() {

    companion object {

        fun getIntent(context: Context, target: TargetFragment = TargetFragment.LOGIN): Intent =
            Intent(context, AuthActivity::class.java)
                .putExtra(TARGET_FRAGMENT_EXTRA, target.toString())

        private const val TARGET_FRAGMENT_EXTRA = "TARGET_FRAGMENT_EXTRA"
    }

    enum class TargetFragment {
        LOGIN,
        COMPLETE_SIGNUP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        // With no extra, the target falls back to LOGIN, but an unrecognised name makes valueOf
        // throw.
        val target = intent.getStringExtra(TARGET_FRAGMENT_EXTRA)?.let { TargetFragment.valueOf(it) } ?: TargetFragment.LOGIN
        when (target) {
            TargetFragment.COMPLETE_SIGNUP -> {
                // Inclusive pop-up removes any signup-complete entry already on the back stack
                // before the new one is pushed.
                val options = NavOptions.Builder().setPopUpTo(R.id.signupCompleteFragment, true).build()
                findNavController(R.id.navigationFragment).navigate(R.id.action_loginFragment_to_signupCompleteFragment, null, options)
            }
            else -> {}
        }
    }

}
