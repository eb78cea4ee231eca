/*
 * Builds a transient message bar from the dalbeto_toast layout and pins it to the top of the
 * screen instead of the bottom. make() finds a parent from the activity's root view, inflates the
 * layout and returns an instance with the requested duration. title() and description() then fill
 * its two text views and return the same instance, so calls can be chained before the inherited
 * show().
 */
package com.dalbeto.app.android.ui.utils

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.dalbeto.app.android.R
import com.dalbeto.app.android.utils.tryOnly

/**
 * Custom toast built on [BaseTransientBottomBar], shown at the top of the screen.
 */
class DalbetoToast(
    parent: ViewGroup,
    content: View,
    callback: ContentViewCallback
) : BaseTransientBottomBar<DalbetoToast>(parent, content, callback) {

    /**
     * Runs after the base class has wrapped the content, so the view and its layout params already
     * exist here.
     */
    init {
        tryOnly {
            // Remove the default padding so only the toast layout defines the spacing
            view.setPadding(0, 0, 0, 0)
            // Tweak the layout params so the view isn't displayed at the bottom, but at the top of the screen
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            // Zeroing the margins keeps the bar flush against the top edge.
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.gravity = Gravity.TOP
            view.layoutParams = layoutParams
        }
    }

    /**
     * Each setter needs the inflated layout to contain the matching id, and returns this for
     * chaining.
     */
    fun title(@StringRes title: Int): DalbetoToast {
        view.findViewById<TextView>(R.id.title).setText(title)
        return this
    }

    fun title(title: String): DalbetoToast {
        view.findViewById<TextView>(R.id.title).text = title
        return this
    }

    fun description(@StringRes description: Int): DalbetoToast {
        view.findViewById<TextView>(R.id.description).setText(description)
        return this
    }

    fun description(description: String): DalbetoToast {
        view.findViewById<TextView>(R.id.description).text = description
        return this
    }

    companion object{
        fun make(context: Activity, duration: Int = BaseTransientBottomBar.LENGTH_SHORT): DalbetoToast {
            // Fails fast with an exception when findSuitableParent yields null, rather than
            // building a bar with no host.
            val parent = context.window.decorView.rootView.findSuitableParent()
                ?: throw IllegalArgumentException("DalbetoToast: No suitable parent found from the given view.")

            // Inflated without attaching, since the base class places the content in its own
            // container.
            val content = LayoutInflater.from(context).inflate(R.layout.dalbeto_toast, parent, false)
            // Both callbacks are empty, so the content itself gets no enter or exit animation.
            val callback = object : ContentViewCallback {
                override fun animateContentIn(delay: Int, duration: Int) {}
                override fun animateContentOut(delay: Int, duration: Int) {}
            }

            return DalbetoToast(parent, content, callback).apply {
                // Duration defaults to LENGTH_SHORT when the caller passes none.
                setDuration(duration)
            }
        }
    }
}
