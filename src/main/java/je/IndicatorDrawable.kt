/*
 * Draws three dots in a row whose radii pulse between full and 30% size, each driven by its own
 * endless animator. The animators write into a shared scale array and invalidate the drawable, and
 * draw reads that array on each pass. start and stop act on all three together, and alpha and
 * color filter go to the one shared paint.
 */
package je

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * The loading indicator's picture: three dots in a row that shrink and grow one after another.
 * [indicatorPaint] carries their color.
 */
class IndicatorDrawable : Drawable(), Animatable {
    val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val scales = floatArrayOf(1f, 1f, 1f)

    /**
     * Each animator runs 1 to 0.3 and back to 1 over 750 ms forever, started 120, 240 and 360 ms
     * late so the dots pulse one after another.
     */
    private val animators = List(scales.size) { index ->
        ValueAnimator.ofFloat(1f, 0.3f, 1f).apply {
            duration = 750
            repeatCount = ValueAnimator.INFINITE
            startDelay = 120L * (index + 1)
            addUpdateListener {
                scales[index] = it.animatedValue as Float
                invalidateSelf()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        val area = bounds
        val spacing = 4f
        // Three dots of diameter 2r plus two 4 px gaps span the shorter side: 6r + 8 = side, so a
        // 56 px square gives r = 8.
        val radius = (min(area.width(), area.height()) - spacing * 2) / 6
        // The middle dot sits at the center, so the first is one diameter and one gap to its left.
        val x = area.exactCenterX() - radius * 2 - spacing
        val y = area.exactCenterY()
        for (index in scales.indices) {
            canvas.drawCircle(x + (radius * 2 + spacing) * index, y, radius * scales[index], indicatorPaint)
        }
    }

    override fun start() {
        // Skips starting again while any animator has started, which would restart them from the
        // beginning.
        if (isRunning) return
        animators.forEach { it.start() }
    }

    override fun stop() {
        // end() jumps each animator to its last value, 1, so the dots are left at full size.
        animators.forEach { it.end() }
    }

    override fun isRunning(): Boolean = animators.any { it.isStarted }

    override fun setAlpha(alpha: Int) {
        indicatorPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        indicatorPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
