/*
 * A compound view that shows an integer between two controls that step it down or up by one. Every
 * change goes through setValue. It drops values the validator rejects (negatives by default),
 * renders accepted ones with the formatter, and then notifies the change listener. The arrow
 * listener can veto a step before setValue sees it.
 */
package com.dalbeto.app.android.ui.utils.addsub

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbeto.app.android.R

class AddSubstractInputText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val displayedValue: TextView
    private val add: TextView
    private val substract: TextView

    private var onValueChangedListener: (value: Int) -> Unit = {}
    private var onArrowClickListener: (value: Int) -> Boolean = { true }
    private var valueFormatter: (value: Int) -> String = { it.toString() }
    private var valueValidator: (value: Int) -> Boolean = { it >= 0 }

    private var currentValue = 0
    val value: Int
        get() = currentValue

    init {
        inflate(context, R.layout.widget_add_substract_text, this)
        displayedValue = findViewById(R.id.displayedValue)
        add = findViewById(R.id.add)
        substract = findViewById(R.id.substract)

        // Reads initialValue from XML, or 0 if it is missing. Only the default validator and
        // formatter apply here, since setters run after construction.
        context.obtainStyledAttributes(attrs, R.styleable.AddSubstractInputText, 0, 0).let { typedArray ->
            setValue(typedArray.getInt(R.styleable.AddSubstractInputText_initialValue, 0))
            typedArray.recycle()
        }

        substract.setOnClickListener {
            // For example, at 0 a permissive arrow listener approves -1, but the default validator
            // still rejects it, so the value stays 0.
            if (onArrowClickListener(currentValue - 1)) {
                setValue(currentValue - 1)
            }
        }
        add.setOnClickListener {
            if (onArrowClickListener(currentValue + 1)) {
                setValue(currentValue + 1)
            }
        }
    }

    fun setValue(v: Int) {
        if (valueValidator(v)) {
            currentValue = v
            displayedValue.text = valueFormatter(v)
            onValueChangedListener(v)
        }
    }

    fun setOnArrowClickListener(listener: (value: Int) -> Boolean) {
        onArrowClickListener = listener
    }

    fun setOnValueChangedListener(cb: (value: Int) -> Unit) {
        onValueChangedListener = cb
    }

    fun setValueFormatter(formatter: (value: Int) -> String) {
        this.valueFormatter = formatter
        // Re-applies the current value so the text shows the new format at once. This also fires
        // the change listener with the unchanged value.
        setValue(currentValue)
    }

    fun setValueValidator(validator: (value: Int) -> Boolean) {
        // The stored value is not rechecked; only later setValue calls use the new validator.
        this.valueValidator = validator
    }
}
