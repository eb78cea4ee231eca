package com.dalbeto.app.android.ui.utils

import android.app.Activity
import com.dalbeto.app.android.R

/**
 * This method overrides the transition for the Activity
 * you are transitioning to.
 *
 * @param [stayDuringEnter] set to true if you want the old [Activity], to stay for
 * the duration of [R.anim.stay_sometime], only pass true if you don't finish the
 * [Activity] immediately like you do when you use [Intent.FLAG_ACTIVITY_CLEAR_TOP]
 * or [Intent.FLAG_ACTIVITY_CLEAR_TASK] with [Intent.FLAG_ACTIVITY_NEW_TASK].
 */
fun Activity.transitionInBottomToTop(stayDuringEnter: Boolean = true) {
    // The new activity slides up. Passing 0 as the exit animation gives the old activity none.
    this.overridePendingTransition(
        R.anim.slide_in_bottom_to_top,
        if (stayDuringEnter) R.anim.stay_sometime else 0
    )
}

/**
 * This method overrides the transition for the current
 * finishing Activity.
 */
fun Activity.transitionOutTopToBottom() {
    // Call right after finish(). The 0 means the activity being revealed gets no enter animation.
    this.overridePendingTransition(
        0,
        R.anim.slide_out_top_to_bottom
    )
}
