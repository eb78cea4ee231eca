// Stands in for vvalidator (not served): the form { } entry points of an activity or a fragment.
package com.afollestad.vvalidator

import android.app.Activity
import androidx.fragment.app.Fragment
import com.afollestad.vvalidator.form.Form

fun Activity.form(builder: Form.() -> Unit): Form = Form { findViewById(it) }.apply(builder)

fun Fragment.form(builder: Form.() -> Unit): Form = Form { requireView().findViewById(it) }.apply(builder)
