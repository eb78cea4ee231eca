/*
 * Compound view that inflates a title, a value and a right icon into itself and keeps each one in
 * sync through property setters. The init block must find the child views before it assigns any
 * property, because each setter writes straight to its child view. The XML attributes are then
 * routed through those same setters, so values set in the layout and values set in code behave the
 * same way.
 */
package com.dalbeto.app.android.ui.utils.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalbeto.app.android.R

/**
 * Widget with title and value text, and an optional right icon
 */
class TitleAndValueTextView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var title: String = ""
        set(value) {
            theTitle.text = value
            field = value
        }

    var value: String = ""
        set(value) {
            theValue.text = value
            field = value
        }

    /**
     * Clearing the icon uses GONE, so the view takes no space. A resource id of 0 is what the init
     * block passes when the attribute is absent.
     */
    var icon: Int? = null
        set(value) {
            // null or 0 means no icon
            if (value != null && value != 0) {
                theIcon.visibility = View.VISIBLE
                theIcon.setImageResource(value)
                field = value
            } else {
                theIcon.visibility = View.GONE
                field = value
            }
        }

    /**
     * A null or 0 tint is ignored: both the current tint and the stored value stay as they were.
     */
    var iconTint: Int? = null
        set(value) {
            // null or 0 means no tint
            if (value != null && value != 0) {
                theIcon.imageTintList = ContextCompat.getColorStateList(
                    context,
                    value
                )
                field = value
            }
        }

    private val theTitle: TextView
    private val theValue: TextView
    private val theIcon: ImageView

    init {
        View.inflate(context, R.layout.widget_title_and_value_text_view, this)

        theTitle = findViewById(R.id.theTitle)
        theValue = findViewById(R.id.theValue)
        theIcon = findViewById(R.id.theIcon)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.TitleAndValueTextView, 0, 0
        )

        title = typedArray.getString(R.styleable.TitleAndValueTextView_title) ?: ""
        value = typedArray.getString(R.styleable.TitleAndValueTextView_value) ?: ""
        icon = typedArray.getResourceId(R.styleable.TitleAndValueTextView_rightIcon, 0)
        iconTint = typedArray.getResourceId(R.styleable.TitleAndValueTextView_rightIconTint, 0)
        // Rotation is read once here and is not kept in a property; when the attribute is absent
        // it defaults to 0 degrees.
        theIcon.rotation = typedArray.getFloat(R.styleable.TitleAndValueTextView_rightIconRotation, 0f)

        // Recycle only after the last read, because the TypedArray must not be read once it is
        // recycled.
        typedArray.recycle()
    }
}
