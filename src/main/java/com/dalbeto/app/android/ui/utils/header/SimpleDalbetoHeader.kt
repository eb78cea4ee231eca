/*
 * A header bar with a title and two optional icons, all set from XML attributes. One click
 * listener per icon is installed during construction. Each one calls a lambda field that can be
 * replaced later, so onLeftIconClicked and onRightIconClicked can be called at any point after the
 * view is built.
 */
package com.dalbeto.app.android.ui.utils.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbeto.app.android.R

class SimpleDalbetoHeader : ConstraintLayout {
    private val title: TextView
    private val leftIcon: ImageView
    private val rightIcon: ImageView
    private var rightIconClicked: () -> Unit = {}
    private var leftIconClicked: () -> Unit = {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.simple_dalbeto_header, this)
        title = findViewById(R.id.title)
        leftIcon = findViewById(R.id.leftIcon)
        rightIcon = findViewById(R.id.rightIcon)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SimpleDalbetoHeader, 0, 0)
        // If the title attribute is missing, the title shows empty text.
        title.text = a.getString(R.styleable.SimpleDalbetoHeader_title) ?: ""
        if(a.getBoolean(R.styleable.SimpleDalbetoHeader_showLeftIcon, true)) {
            leftIcon.visibility = View.VISIBLE
            // Each icon is shown unless its show attribute is false. If no icon resource is given,
            // empty_drawable is used.
            leftIcon.setImageResource(a.getResourceId(R.styleable.SimpleDalbetoHeader_leftIcon, R.drawable.empty_drawable))
        } else
            leftIcon.visibility = View.GONE
        if(a.getBoolean(R.styleable.SimpleDalbetoHeader_showRightIcon, true)) {
            rightIcon.visibility = View.VISIBLE
            rightIcon.setImageResource(a.getResourceId(R.styleable.SimpleDalbetoHeader_rightIcon, R.drawable.empty_drawable))
        } else
            rightIcon.visibility = View.GONE
        leftIcon.setOnClickListener {
            // The field is read at click time, so a block set later takes effect without
            // registering a new listener.
            this.leftIconClicked()
        }
        rightIcon.setOnClickListener {
            this.rightIconClicked()
        }
        // Recycled only after every attribute has been read, because the TypedArray must not be
        // used after recycle.
        a.recycle()
    }

    fun onRightIconClicked(block: () -> Unit) {
        this.rightIconClicked = block
    }

    fun onLeftIconClicked(block: () -> Unit) {
        this.leftIconClicked = block
    }

    fun setTitle(value: String) {
        title.text = value
    }
}
