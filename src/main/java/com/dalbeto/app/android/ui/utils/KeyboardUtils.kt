/*
 * Hides or shows the soft keyboard; the Fragment and Activity forms choose a view and pass it to
 * the Context forms, which call InputMethodManager.
 */
package com.dalbeto.app.android.ui.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Does nothing when the fragment has no view or no activity.
 */
fun Fragment.hideKeyboard() {
    this.view?.let { view ->
        this.activity?.hideKeyboard(view)
    }
}

fun Fragment.showKeyboard() {
    this.view?.let { view ->
        this.activity?.showKeyboard(view)
    }
}

fun Activity.hideKeyboard() {
    // With nothing focused, a new View that is not attached to any window is passed instead.
    this.hideKeyboard((this.currentFocus ?: View(this)))
}

fun Activity.showKeyboard() {
    this.showKeyboard((this.currentFocus ?: View(this)))
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboard(view: View) {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}
