/*
 * A RelativeLayout that builds, once at construction, equal-size circle views stacked at its
 * centre, plus one AnimatorSet. The set scales each circle from 1 to the configured scale while
 * fading it out, repeating forever. The circles stay invisible until startRippleAnimation shows
 * them and starts the set. Detaching from the window cancels the set and lets a later call start
 * it again. An optional icon is added after the circles, so it draws above them.
 */
package com.dalbeto.app.android.ui.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.dalbeto.app.android.R

/**
 * Circles that grow and fade from the centre, one after another, around an optional icon: the
 * "searching" animation. Configured by the rb_* attributes; nothing moves before
 * [startRippleAnimation].
 */
class RippleBackground(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val ripples = mutableListOf<View>()
    private val animatorSet = AnimatorSet()
    /**
     * Keeps a second startRippleAnimation call from restarting the set while it runs.
     */
    private var animationRunning = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground)
        val color = a.getColor(
            R.styleable.RippleBackground_rb_color,
            ContextCompat.getColor(context, R.color.rippleColor)
        )
        val radius = a.getDimension(
            R.styleable.RippleBackground_rb_radius,
            resources.getDimension(R.dimen.ripple_radius)
        )
        val duration = a.getInt(R.styleable.RippleBackground_rb_duration, DEFAULT_DURATION_MS).toLong()
        val amount = a.getInt(R.styleable.RippleBackground_rb_rippleAmount, DEFAULT_AMOUNT)
        val scale = a.getFloat(R.styleable.RippleBackground_rb_scale, DEFAULT_SCALE)
        // Only rb_type 1 gives outlined circles; 0 or any other value fills them.
        val stroke = a.getInt(R.styleable.RippleBackground_rb_type, TYPE_FILL) == TYPE_STROKE
        val icon = a.getResourceId(R.styleable.RippleBackground_rb_icon, 0)
        a.recycle()

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = if (stroke) Paint.Style.STROKE else Paint.Style.FILL
            strokeWidth = if (stroke) resources.getDimension(R.dimen.ripple_stroke_width) else 0f
        }
        // The square holds the circle plus the stroke on each side: a 20 px radius with a 2 px
        // stroke gives 44 px, and RippleView draws radius 22 − 2 = 20. Filled circles have no
        // stroke, so 20 px gives 40.
        val size = (2 * (radius + paint.strokeWidth)).toInt()
        val animators = mutableListOf<Animator>()
        repeat(amount) { index ->
            val ripple = RippleView(context, paint).apply { visibility = INVISIBLE }
            addView(ripple, LayoutParams(size, size).apply { addRule(CENTER_IN_PARENT) })
            ripples.add(ripple)
            // Evenly spread start delays keep one circle leaving the centre every duration/amount.
            listOf(
                ObjectAnimator.ofFloat(ripple, SCALE_X, 1f, scale),
                ObjectAnimator.ofFloat(ripple, SCALE_Y, 1f, scale),
                ObjectAnimator.ofFloat(ripple, ALPHA, 1f, 0f),
            ).forEach {
                it.repeatCount = ValueAnimator.INFINITE
                it.repeatMode = ValueAnimator.RESTART
                // With the defaults, 3000 ms over 6 ripples gives delays of 0, 500, … 2500 ms. The
                // delay applies only before the first cycle, so the offsets hold across repeats.
                it.startDelay = index * duration / amount
                it.duration = duration
                animators.add(it)
            }
        }
        // Every ripple's three animators play in one set, so start and cancel act on them
        // together.
        animatorSet.playTogether(animators)
        // getResourceId returns 0 when rb_icon is unset, and then no icon view is added.
        if (icon != 0) {
            addView(
                ImageView(context).apply { setImageResource(icon) },
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    addRule(CENTER_IN_PARENT)
                }
            )
        }
    }

    fun startRippleAnimation() {
        if (animationRunning) return
        ripples.forEach { it.visibility = VISIBLE }
        animatorSet.start()
        animationRunning = true
    }

    override fun onDetachedFromWindow() {
        // The animators repeat forever and would keep the views alive after the screen is gone.
        animatorSet.cancel()
        // Clearing the flag lets startRippleAnimation run the set again if the view is attached
        // anew.
        animationRunning = false
        super.onDetachedFromWindow()
    }

    private class RippleView(context: Context, private val paint: Paint) : View(context) {
        override fun onDraw(canvas: Canvas) {
            // Centre and radius come from the view's own square size, set in init. Scaling pivots
            // on the view's centre, so circles grow outward from the middle.
            val radius = minOf(width, height) / 2f
            canvas.drawCircle(radius, radius, radius - paint.strokeWidth, paint)
        }
    }

    private companion object {
        const val DEFAULT_DURATION_MS = 3000
        const val DEFAULT_AMOUNT = 6
        const val DEFAULT_SCALE = 6f
        const val TYPE_FILL = 0
        const val TYPE_STROKE = 1
    }
}
