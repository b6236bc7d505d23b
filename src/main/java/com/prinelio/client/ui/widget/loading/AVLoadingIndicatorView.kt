/*
 * Shows an IndicatorDrawable and ties its animation to the view's lifecycle. Attaching or becoming
 * visible sets animating as a pending start request and posts a redraw; the next onDraw draws,
 * starts the drawable and clears the flag, while hiding or detaching stops it at once. The view is
 * the drawable's callback, so the drawable's invalidations return through invalidateDrawable and
 * verifyDrawable. onMeasure sizes the view from indicatorSize plus padding, and onSizeChanged fits
 * the drawable into the padded area with its aspect ratio kept.
 */
package com.prinelio.client.ui.widget.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import com.jhu.findmyway2.R

import je.IndicatorDrawable
import app.focus.WidgetAttrs

import kotlin.jvm.JvmOverloads

class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /**
     * True only between a start request and the next onDraw, which consumes it; it does not report
     * whether the drawable is running.
     */
    private var animating = false
    private var indicatorSize: Int // Variable keeping track of indicator size

    // Drawable of indicator being shown
    private var indicatorDrawable: IndicatorDrawable = IndicatorDrawable()
    init {
        // Fetch indicator default size
        indicatorSize =
            context.resources.getDimensionPixelSize(R.dimen.special_loading_indicator_size)

        // Processing extra parameters passed in XML
        val typedArray = context.obtainStyledAttributes(
            attrs, WidgetAttrs.indicatorAttrs,
            defStyleAttr, 0
        )

        // Processing "indicatorColor" parameters
        val indicatorColor: Int = typedArray.getColor(0, -0x1)
        typedArray.recycle()
        setIndicatorColor(indicatorColor)

        // Receive invalidation callbacks from the indicator drawable
        indicatorDrawable.callback = this
    }

    /**
     * update animation to determine whether indicator should be animated or not
     */
    private fun updateAnimation(visibility: Int) {
        // Both the reported visibility and this view's own visibility must be VISIBLE, since
        // onVisibilityChanged also fires for ancestors; any other value stops the drawable
        // immediately.
        if (visibility == VISIBLE) {
            if (getVisibility() == View.VISIBLE) {
                animating = true
                postInvalidate()
            }
        } else {
            indicatorDrawable.stop()
            animating = false
            postInvalidate()
        }
    }

    /**
     * Deal with states used in selector
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (indicatorDrawable.isStateful) indicatorDrawable.state = drawableState
    }

    /**
     * Handle drawable invalidation
     */
    override fun invalidateDrawable(dr: Drawable) {
        if (verifyDrawable(dr)) invalidate() else super.invalidateDrawable(dr)
    }

    /**
     * resume stopped animation
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (getVisibility() == VISIBLE) {
            animating = true
            postInvalidate()
        }
    }

    /**
     * Stop indicator animation
     */
    override fun onDetachedFromWindow() {
        indicatorDrawable.stop()
        animating = false
        postInvalidate()
        super.onDetachedFromWindow()
    }

    /**
     * Draws the indicator and starts a pending animation
     */
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing is shifted by the left and top padding, so the bounds from onSizeChanged are
        // relative to the padded area; restoring the save count undoes the shift for later
        // drawing.
        val saveCount = canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        indicatorDrawable.draw(canvas)
        canvas.restoreToCount(saveCount)
        if (animating) {
            indicatorDrawable.start()
            animating = false
        }
    }

    /**
     * Measures the view from the indicator size plus padding, resolved against the measure specs.
     */
    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (indicatorDrawable.isStateful) indicatorDrawable.state = drawableState
        // For example, an indicatorSize of 48 with 8px padding on each side asks for 64x64, which
        // resolveSizeAndState may shrink under an AT_MOST spec or replace under an EXACTLY spec.
        val width = indicatorSize + paddingLeft + paddingRight
        val height = indicatorSize + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSizeAndState(width, widthMeasureSpec, 0),
            resolveSizeAndState(height, heightMeasureSpec, 0)
        )
    }

    /**
     * Update view scale states
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val availableWidth = w - paddingLeft - paddingRight
        val availableHeight = h - paddingTop - paddingBottom
        val drawableWidth = indicatorDrawable.intrinsicWidth
        val drawableHeight = indicatorDrawable.intrinsicHeight
        val widthRatio = drawableWidth.toFloat() / drawableHeight
        val availableRatio = availableWidth.toFloat() / availableHeight
        var boundLeft = 0
        var boundTop = 0
        var boundRight = availableWidth
        var boundBottom = availableHeight
        // The drawable is centered along the longer axis. With a 100x60 padded area and a 40x40
        // drawable, widthRatio is 1 and availableRatio is about 1.67, so the width becomes 60,
        // boundLeft is (100 - 60) / 2 = 20, and the bounds are 20, 0, 80, 60. Equal ratios keep
        // the full area.
        if (availableRatio > widthRatio) {
            boundRight = (availableHeight * widthRatio).toInt()
            boundLeft = (availableWidth - boundRight) / 2
            boundRight += boundLeft
        } else if (availableRatio < widthRatio) {
            boundBottom = (availableWidth * (1 / widthRatio)).toInt()
            boundTop = (availableHeight - boundBottom) / 2
            boundBottom += boundTop
        }
        indicatorDrawable.setBounds(boundLeft, boundTop, boundRight, boundBottom)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation(visibility)
    }

    /**
     * Sets the color of the indicator.
     */
    fun setIndicatorColor(@ColorInt color: Int) {
        indicatorDrawable.indicatorPaint.color = color
    }

    /**
     * Updates animation basing on current [getVisibility]
     */
    override fun setVisibility(v: Int) {
        // Only a real change reaches super.setVisibility and updateAnimation, so repeating the
        // same value neither restarts nor stops the drawable.
        if (getVisibility() != v) {
            super.setVisibility(v)
            updateAnimation(v)
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who === indicatorDrawable || super.verifyDrawable(who)
    }
}
