// Stands in for vvalidator (not served): a form of TextInputLayout fields with rules, shown
// errors, and a submit view that runs its action only when every rule holds.
package com.afollestad.vvalidator.form

import android.view.View
import androidx.annotation.IdRes
import com.afollestad.vvalidator.util.onTextChanged
import com.google.android.material.textfield.TextInputLayout

class Form internal constructor(private val findView: (Int) -> View?) {

    private val fields = mutableListOf<InputLayoutField>()
    private var submitView: View? = null
    private var realTime = false
    private var disableSubmit = false

    fun inputLayout(@IdRes id: Int, builder: InputLayoutField.() -> Unit) {
        val layout = findView(id) as? TextInputLayout ?: throw IllegalArgumentException("No TextInputLayout with id $id")
        val field = InputLayoutField(layout).apply(builder)
        fields += field
        layout.editText?.onTextChanged {
            if (realTime) field.validate(showErrors = true)
            refreshSubmit()
        }
        refreshSubmit()
    }

    fun useRealTimeValidation(disableSubmit: Boolean = false) {
        realTime = true
        this.disableSubmit = disableSubmit
        refreshSubmit()
    }

    /** Clicking the view validates every field, shows the errors, and submits only a valid form. */
    fun submitWith(view: View, onSubmit: (FormResult) -> Unit) {
        submitView = view
        view.setOnClickListener {
            val valid = fields.map { it.validate(showErrors = true) }.all { it }
            if (valid) onSubmit(FormResult())
        }
        refreshSubmit()
    }

    private fun refreshSubmit() {
        if (realTime && disableSubmit) submitView?.isEnabled = fields.all { it.validate(showErrors = false) }
    }
}

/** Nothing in the result is read; reaching the submit action means every rule held. */
class FormResult internal constructor()

class InputLayoutField internal constructor(private val layout: TextInputLayout) {

    private class Rule(val applies: (String) -> Boolean, val assertion: Assertion)

    private val rules = mutableListOf<Rule>()
    private var applies: (String) -> Boolean = { true }

    private fun <A : Assertion> add(assertion: A): A = assertion.also { rules += Rule(applies, it) }

    fun isNotEmpty() = add(Assertion { it.isNotEmpty() })

    fun isNumber() = add(NumberAssertion())

    fun length() = add(LengthAssertion())

    /** Rules declared in the block apply only while the condition holds. */
    fun conditional(condition: () -> Boolean, builder: InputLayoutField.() -> Unit) = nested({ condition() }, builder)

    /** An empty field is valid; otherwise the rules of the block apply. */
    fun isEmptyOr(builder: InputLayoutField.() -> Unit) = nested({ it.isNotEmpty() }, builder)

    private fun nested(condition: (String) -> Boolean, builder: InputLayoutField.() -> Unit) {
        val outer = applies
        applies = { outer(it) && condition(it) }
        builder()
        applies = outer
    }

    internal fun validate(showErrors: Boolean): Boolean {
        val text = layout.editText?.text?.toString().orEmpty()
        val failed = rules.firstOrNull { it.applies(text) && !it.assertion.holds(text) }
        if (showErrors) layout.error = failed?.assertion?.description
        return failed == null
    }
}

open class Assertion internal constructor(private val check: (String) -> Boolean) {

    internal var description: String? = null

    internal open fun holds(text: String) = check(text)

    fun description(text: String) = apply { description = text }
}

class NumberAssertion internal constructor() : Assertion({ it.toDoubleOrNull() != null }) {

    private val bounds = mutableListOf<(Double) -> Boolean>()

    fun greaterThan(value: Number) = apply { bounds += { it > value.toDouble() } }

    fun lessThan(value: Number) = apply { bounds += { it < value.toDouble() } }

    override fun holds(text: String): Boolean {
        val number = text.toDoubleOrNull() ?: return false
        return bounds.all { it(number) }
    }
}

class LengthAssertion internal constructor() : Assertion({ true }) {

    private val bounds = mutableListOf<(Int) -> Boolean>()

    fun greaterThan(length: Int) = apply { bounds += { it > length } }

    override fun holds(text: String) = bounds.all { it(text.length) }
}
