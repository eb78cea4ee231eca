/*
 * Compound row view that inflates the account_link layout into itself and fills the title and
 * counter from XML attributes. The counter and its progress loader share one slot.
 * showCounterLoader swaps one for the other, and setCounterValue hides the loader and shows the
 * number.
 */
package com.dalbeto.app.android.ui.account

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.visibleIf

class AccountLinkItem(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * These lookups run on first access, which comes after init has inflated the layout that holds
     * these ids.
     */
    private val title by lazy { findViewById<TextView>(R.id.title) }
    private val counter by lazy { findViewById<TextView>(R.id.counter) }
    private val counterLoader by lazy { findViewById<ProgressBar>(R.id.counterLoader) }

    init {
        View.inflate(context, R.layout.account_link, this)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.AccountLinkItem, 0, 0)
        // showCounter defaults to false, so both counter and loader start GONE unless the
        // attribute is set; when it is true, both start VISIBLE together.
        val visibilityCounter = if (ta.getBoolean(R.styleable.AccountLinkItem_showCounter, false)) View.VISIBLE else View.GONE

        title.text = ta.getString(R.styleable.AccountLinkItem_buttonTitle) ?: ""

        counter.visibility = visibilityCounter
        counterLoader.visibility = visibilityCounter
        counter.text = ta.getString(R.styleable.AccountLinkItem_counter) ?: ""

        // Recycling must come after the last attribute read, since the typed array cannot be used
        // afterwards.
        ta.recycle()
    }

    fun setCounterValue(value: Int, displayIfZero: Boolean = false) {
        counterLoader.visibility = View.GONE
        // For example, value 0 with displayIfZero false hides the counter, while value 3 shows
        // "3"; the text is set even when the counter is hidden.
        counter.visibleIf(displayIfZero || value > 0)
        counter.text = "$value"
    }

    fun showCounterLoader(show: Boolean) {
        counterLoader.visibleIf(show)
        counter.visibleIf(!show)
    }

    /**
     * Leaves the loader as it is, unlike showCounterLoader.
     */
    fun showCounter(show: Boolean) {
        counter.visibleIf(show)
    }
}
