/*
 * A counter view that inflates its layout and takes its starting number from the initialValue
 * attribute. Each arrow tap offers value ± 1 to onArrowClickListener; if that listener accepts,
 * setValue checks the number with valueValidator, shows it through valueFormatter and calls
 * onValueChangedListener. emitOnClickAction passes the current value to onEmitAction and then
 * stores it in saveValue. The setters swap in callbacks. Only setValueFormatter redraws right
 * away.
 */
package com.dalbeto.app.android.ui.utils.addsub

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.utils.clickWithDebounce

/**
 * Counter with minus and plus arrows. Each accepted tap changes value at once; onEmitAction is
 * reached only through clickWithDebounce's emitAction, with an 800 ms wait.
 */
class DebouncedAddSubstractInputText : ConstraintLayout {
    private val displayedValue: TextView
    private val add: TextView
    private val substract: TextView
    var value = 0
        private set
    /**
     * Holds the last value stored by setValueWithSaving or by an emit.
     */
    private var saveValue = 0

    private var onValueChangedListener: (value: Int) -> Unit = {}
    private var onArrowClickListener: (newValue: Int) -> Boolean = { true }
    private var onArrowClickValidateListener: () -> Unit = {}
    private var onEmitAction: (finalValue: Int) -> Unit = {}
    private var valueFormatter: (newValue: Int) -> String = { newValue -> newValue.toString() }
    private var valueValidator: (newValue: Int) -> Boolean = { newValue -> newValue >= 0 }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.widget_add_substract_text, this)
        displayedValue = findViewById(R.id.displayedValue)
        add = findViewById(R.id.add)
        substract = findViewById(R.id.substract)

        val a = context.obtainStyledAttributes(attrs, R.styleable.AddSubstractInputText, 0, 0)
        // The default validator rejects a negative initialValue. In that case value stays 0 and
        // the inflated text stays as it is.
        setValue(a.getInt(R.styleable.AddSubstractInputText_initialValue, 0))
        a.recycle()

        substract.clickWithDebounce(
            timeoutMillis = 800,
            clickAction = {
                if (onArrowClickListener(value - 1)) {
                    // A value can pass onArrowClickListener and still fail valueValidator.
                    // Example: at 0, minus offers -1, the default listener accepts it, the
                    // validator rejects it, and value stays 0. onArrowClickValidateListener still
                    // runs after that rejected step.
                    setValue(value - 1)
                    onArrowClickValidateListener()
                }
            },
            emitAction = {
                emitOnClickAction()
            }
        )
        add.clickWithDebounce(
            timeoutMillis = 800,
            clickAction = {
                if (onArrowClickListener(value + 1)) {
                    setValue(value + 1)
                    onArrowClickValidateListener()
                }
            },
            emitAction = {
                emitOnClickAction()
            }
        )
    }


    fun setValue(newValue: Int) { // will not emit event when changed
        // A rejected number changes nothing: value, text and the change listener are all left
        // alone.
        if (valueValidator(newValue)) {
            value = newValue
            displayedValue.text = valueFormatter(newValue)
            onValueChangedListener(newValue)
        }

    }

    fun setOnArrowClickListener(listener: (newValue: Int) -> Boolean) {
        onArrowClickListener = listener
    }

    fun setOnArrowClickValidateListener(listener: () -> Unit) {
        onArrowClickValidateListener = listener
    }

    fun setOnEmitAction(listener: (finalValue: Int) -> Unit) {
        onEmitAction = listener
    }


    fun setOnValueChangedListener(cb: (newValue: Int) -> Unit) {
        onValueChangedListener = cb
    }

    fun setValueFormatter(formatter: (newValue: Int) -> String) {
        valueFormatter = formatter
        // Redraws the current value with the new formatter. This also calls onValueChangedListener
        // with the same number.
        setValue(value)
    }

    fun setValueValidator(validator: (newValue: Int) -> Boolean) {
        // The current value is not checked again. Only later setValue calls use this validator.
        valueValidator = validator
    }

    fun setValueWithSaving(newValue: Int) {
        saveValue = newValue
        setValue(newValue)
    }

    private fun emitOnClickAction() {
        // The listener runs before saveValue changes, so during the callback saveValue still holds
        // the previous value.
        onEmitAction(value)
        saveValue = value
    }

    fun setAddEnable(enable: Boolean) {
        add.isEnabled = enable
    }

    fun setSubstrateEnable(enable: Boolean) {
        substract.isEnabled = enable
    }
}
