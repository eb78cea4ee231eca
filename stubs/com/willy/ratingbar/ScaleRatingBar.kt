// Stands in for SimpleRatingBar (not served): a row of stars drawn filled up to the rating, in
// half-star steps, which a touch sets.
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

open class BaseRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Fixed at five stars in half-star steps, with the attrs never read, whereas SimpleRatingBar
     * takes its star count, step size and star drawables from XML and has setters for them.
     */
    private val numStars = 5
    private val stepSize = 0.5f

    var rating = 0f
        set(value) {
            // Snapped to the step and kept within 0..numStars, so 3.3 shows as 3.5.
            field = (Math.round(value / stepSize) * stepSize).coerceIn(0f, numStars.toFloat())
            invalidate()
        }

    private val empty = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val filled = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xC8, 0xA2, 0x4B) }
    private val star = Path()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val starSize = (24 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(starSize * numStars + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(starSize + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        val size = (width - paddingLeft - paddingRight).toFloat() / numStars
        for (i in 0 until numStars) {
            val left = paddingLeft + i * size
            starPath(left + size / 2, paddingTop + size / 2, size / 2)
            canvas.drawPath(star, empty)
            val fill = (rating - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.save()
                canvas.clipRect(left, 0f, left + size * fill, height.toFloat())
                canvas.drawPath(star, filled)
                canvas.restore()
            }
        }
    }

    private fun starPath(cx: Float, cy: Float, radius: Float) {
        star.reset()
        for (point in 0 until 10) {
            val r = if (point % 2 == 0) radius else radius * 0.45f
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (point == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_UP) {
            val size = (width - paddingLeft - paddingRight).toFloat() / numStars
            // Rounded up to the step, so a touch on the left half of the third star gives 2.5.
            rating = (Math.ceil(((event.x - paddingLeft) / size / stepSize).toDouble()) * stepSize).toFloat()
            if (event.action == MotionEvent.ACTION_UP) performClick()
        }
        return true
    }
}

/**
 * Adds nothing to BaseRatingBar; the library's ScaleRatingBar also scales the stars up and back
 * down when they are touched.
 */
open class ScaleRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseRatingBar(context, attrs)
