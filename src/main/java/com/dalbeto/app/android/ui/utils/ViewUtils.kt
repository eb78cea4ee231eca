package com.dalbeto.app.android.ui.utils

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.utils.DatePickerFragment
import com.dalbeto.app.android.utils.tryOnly
import io.github.aakira.napier.Napier

/**
 * Returns null only if there is no primary navigation fragment. If it has no child fragments,
 * first() throws.
 */
val FragmentManager.currentNavigationFragment: Fragment?
    get() = this.primaryNavigationFragment
        ?.childFragmentManager
        ?.fragments
        ?.first()


/**
 * Make this view visible if [bool] is true, else hide it
 */
fun View.visibleIf(bool: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes up no layout space.
    this.visibility = if (bool) View.VISIBLE else View.GONE
}


fun MaterialAlertDialogBuilder.dalbeto(
    inputHint: Int? = null,
    @StringRes positiveText: Int = R.string.common_yes,
    @StringRes negativeText: Int = R.string.common_cancel,
    isDanger: Boolean = false,
    inputType: Int? = null,
    hasNegative: Boolean = true,
    configureInput: (TextInputEditText) -> Unit = {},
    onNegative: (AlertDialog) -> Unit = {},
    onPositive: (AlertDialog, text: String) -> Unit = { _, _ -> },
) {
    // show() must come before the lookups below, because the custom layout's views exist only once
    // the dialog has been created.
    val dialog = this.setView(
        R.layout.dialog_dalbeto
    ).show()

    val input = dialog.findViewById<TextInputEditText>(R.id.dialogDalbetoInput)

    inputType?.let { input?.inputType = it }
    // The input row stays as the layout defines it unless a hint is given. `configureInput` also
    // runs only in that case.
    inputHint?.let { hint ->
        dialog.findViewById<TextInputLayout>(R.id.dialogDalbetoInputLayout)?.also { parent ->
            parent.visibility = View.VISIBLE
            parent.hint = context.getString(hint)
        }
        input?.let { configureInput(it) }
    }

    dialog.findViewById<Button>(R.id.dialogDalbetoPositiveButton)?.let { positive ->
        if (isDanger) {
            positive.backgroundTintList = ContextCompat.getColorStateList(
                positive.context,
                R.color.dangerRed
            )
        }

        positive.text = positive.context.getString(positiveText)

        // Unlike the negative button, this does not dismiss the dialog; `onPositive` has to close
        // it.
        positive.setOnClickListener {
            onPositive(dialog, input?.text.toString())
        }
    }

    dialog.findViewById<Button>(R.id.dialogDalbetoNegativeButton)?.let { negative ->
        if (hasNegative) {
            negative.text = negative.context.getString(negativeText)

            negative.setOnClickListener {
                // The dialog is already dismissed when `onNegative` receives it.
                dialog.dismiss()
                onNegative(dialog)
            }
        } else {
            negative.visibility = View.GONE
        }
    }
}

fun MaterialButton.showLoading(
    show: Boolean = true,
    buttonOriginalText: String?,
    @StringRes loadingTextRes: Int = R.string.common_loading
) {
    if (show) {
        val typedValue = TypedValue()
        // With resolveRefs set to true, attribute references are followed, and `data` is then used
        // as the spinner color.
        context.theme.resolveAttribute(
            android.R.attr.textColorPrimary,
            typedValue,
            true
        )

        val textColor = if (typedValue.resourceId != 0) {
            ContextCompat.getColor(context, typedValue.resourceId)
        } else {
            typedValue.data
        }

        this.showProgress {
            this.buttonTextRes = loadingTextRes
            this.progressColor = textColor
        }
    } else {
        // Restores `buttonOriginalText`, or else falls back to whatever text the button shows at
        // that moment.
        this.hideProgress(buttonOriginalText ?: this.text.toString())
    }
}

/**
 * Expects this fragment's parent to be a NavHostFragment whose own parent is a T. The cast to T is
 * unchecked, so a mismatch throws either here or inside `exec`. It is logged, and `exec` does not
 * run.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.applyParent(exec: T.() -> Unit) {
    try {
        ((this.parentFragment as NavHostFragment).parentFragment as T).exec()
    } catch (e: Throwable) {
        Napier.e("getParentHostFragment", e)
    }
}

@SuppressLint("ClickableViewAccessibility")
fun TextInputEditText.openDatePickerOnFocus(
    parent: TextInputLayout,
    onFocus: (DatePickerFragment) -> Unit
) {
    // Fires on click, and the keyboard is hidden first.
    this.setOnClickListener {
        it.context.hideKeyboard(it)

        var startValue: DatePickerFragment.DatePickerResult? = null
        parent.editText?.text?.let { txt ->
            tryOnly {
                // Reads the text as day/month/year and makes the month 0-based, so "03" becomes 2.
                // Any other number of parts leaves `startValue` null.
                txt.split("/").let { list ->
                    startValue = if (list.size == 3) {
                        DatePickerFragment.DatePickerResult(
                            year = list[2].toInt(),
                            month = list[1].toInt() - 1, /* Month starts at 0 */
                            day = list[0].toInt()
                        )
                    } else {
                        null
                    }
                }
            }
        }

        // Day and month are padded to two digits (5 becomes "05"), and the year is written as is.
        onFocus(
            DatePickerFragment(
                startData = startValue,
                dateCallback = {
                    parent.editText?.setText(
                        "${
                            it.day.toString().padStart(
                                2,
                                '0'
                            )
                        }/${it.month.toString().padStart(2, '0')}/${it.year}"
                    )
                }
            )
        )
    }
}

/**
 * Walks up the view hierarchy from this view and returns the closest [CoordinatorLayout],
 * or the [FrameLayout] with the id "android.R.id.content" if that is reached first.
 * If neither is found, the outermost [FrameLayout] met on the way is returned, or null.
 */
fun View?.findSuitableParent(): ViewGroup? {
    var view: View? = this
    var fallback: ViewGroup? = null
    // A null receiver runs the loop once and returns null.
    do {
        if (view is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return view
        } else if (view is FrameLayout) {
            if (view.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                return view
            } else {
                // It's not the content view but we'll use it as our fallback
                fallback = view
            }
        }

        if (view != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parent = view.parent
            // The root view's parent is not a View, so the walk ends there.
            view = if (parent is View) parent else null
        }
    } while (view != null)

    // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback.
    return fallback
}
