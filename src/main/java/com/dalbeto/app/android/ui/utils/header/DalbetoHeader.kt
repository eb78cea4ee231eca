/*
 * A compound header view that inflates its own layout holding a title, a left icon, a right icon
 * and a right text, then sets their visibility, images and text once from XML attributes in the
 * init block. Taps are forwarded to replaceable lambdas: the listeners set at construction call
 * whatever lambda field is current, so the onXClicked setters can be called at any time and the
 * latest block wins. After construction only the title and right text can change, while icon
 * images and visibility stay as the attributes set them.
 */
package com.dalbeto.app.android.ui.utils.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.visibleIf

/**
 * The only constructor takes a non-null AttributeSet, so this view can be built by layout
 * inflation but not from a Context alone in code.
 */
class DalbetoHeader(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    // -------------------------------------------------------------
    // UI references
    // -------------------------------------------------------------
    private val title: TextView
    private val leftIcon: ImageView
    private val rightIcon: ImageView
    private val rightTitle: TextView

    // -------------------------------------------------------------
    // Callbacks
    // -------------------------------------------------------------
    private var rightIconClicked: () -> Unit = {}
    private var leftIconClicked: () -> Unit = {}
    private var rightTitleClicked: () -> Unit = {}

    // -------------------------------------------------------------
    // Init block
    // -------------------------------------------------------------
    init {
        // Inflating into this makes the layout's views children of this ConstraintLayout, so the
        // findViewById calls below must come after it.
        inflate(context, R.layout.dalbeto_header, this)

        // Bind views
        title = findViewById(R.id.title)
        leftIcon = findViewById(R.id.leftIcon)
        rightIcon = findViewById(R.id.rightIcon)
        rightTitle = findViewById(R.id.rightTitle)

        // Read attributes
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.DalbetoHeader,
            0,
            0
        )

        // Both icons count as shown when their attribute is absent, while the right text counts as
        // hidden (see the false default further down).
        val showLeftIcon = typedArray.getBoolean(R.styleable.DalbetoHeader_showLeftIcon, true)
        val headerTitle = typedArray.getString(R.styleable.DalbetoHeader_title)

        // Title
        title.text = headerTitle ?: ""

        // The cast needs the title's parent in the inflated layout to be a ConstraintLayout; the
        // margin is changed on this object and assigned back below so the change takes effect.
        val titleLayoutParams = title.layoutParams as LayoutParams

        // Left icon logic
        leftIcon.visibleIf(showLeftIcon)
        if (showLeftIcon) {
            titleLayoutParams.leftMargin = 0
            // empty_drawable works as a sentinel default: with no leftIcon attribute the image
            // already in the layout is kept instead of being replaced.
            val leftIconDrawable = typedArray.getResourceId(
                R.styleable.DalbetoHeader_leftIcon,
                R.drawable.empty_drawable
            )
            if (leftIconDrawable != R.drawable.empty_drawable) {
                leftIcon.setImageResource(leftIconDrawable)
            }

        } else {
            // Without the left icon the title is moved in by default_padding; getDimension returns
            // pixels as a float and toInt truncates, so 16.5 becomes 16.
            val marginStart = typedArray.resources.getDimension(R.dimen.default_padding).toInt()
            titleLayoutParams.leftMargin = marginStart
        }
        title.layoutParams = titleLayoutParams


        // Right icon logic
        val showRightIcon = typedArray.getBoolean(R.styleable.DalbetoHeader_showRightIcon, true)
        if (showRightIcon) {
            rightIcon.visibility = View.VISIBLE
            val rightIconDrawable = typedArray.getResourceId(
                R.styleable.DalbetoHeader_rightIcon,
                R.drawable.empty_drawable
            )
            if (rightIconDrawable != R.drawable.empty_drawable) {
                rightIcon.setImageResource(rightIconDrawable)
            }
        } else {
            rightIcon.visibility = View.GONE
        }

        // Right title logic
        val showRightTitle = typedArray.getBoolean(R.styleable.DalbetoHeader_showRightText, false)
        if (showRightTitle) {
            rightTitle.visibility = View.VISIBLE
            val rightTitleTxt = typedArray.getString(R.styleable.DalbetoHeader_rightText)
            rightTitle.text = rightTitleTxt ?: ""
        } else {
            rightTitle.visibility = View.GONE
        }

        // Click listeners
        leftIcon.setOnClickListener { leftIconClicked() }
        rightIcon.setOnClickListener { rightIconClicked() }
        rightTitle.setOnClickListener { rightTitleClicked() }

        // Recycled only after the last attribute read, because a TypedArray must not be read after
        // recycle.
        typedArray.recycle()
    }

    // -------------------------------------------------------------
    // Public API for callbacks
    // -------------------------------------------------------------
    fun onRightIconClicked(block: () -> Unit) {
        // Replaces the previous block, so only one handler per target is active.
        rightIconClicked = block
    }

    fun onLeftIconClicked(block: () -> Unit) {
        leftIconClicked = block
    }

    fun onRightTitleClicked(block: () -> Unit) {
        rightTitleClicked = block
    }

    // -------------------------------------------------------------
    // Public API for content
    // -------------------------------------------------------------
    fun setTitle(value: String) {
        title.text = value
    }

    fun setRightButtonText(value: String) {
        rightTitle.text = value
    }
}
