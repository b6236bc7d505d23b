/*
 * Lays items out in a horizontal, non-reversed row and gives each one the same width so together
 * they fill the row, with scrolling turned off in both directions. Each of the three layout-params
 * factories passes its result through applyChildWidth, so every child's params get the computed
 * width.
 */
package com.prinelio.client.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * A simple LinearLayoutManager which displays its children in equal widths.
 */
class DistanceSelectorLinearLayoutManager(context: Context?) : LinearLayoutManager(context, 0, false) {

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return applyChildWidth(super.generateLayoutParams(context, attrs))
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return applyChildWidth(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return applyChildWidth(super.generateLayoutParams(p))
    }

    /**
     * The width is recomputed from the item count each time params are made. The spacing comes
     * from the right decoration of the first attached child, or 0 when none is attached. Example:
     * width 1000, padding 20 on each side, 4 items, decoration 8: spacing 3*8=24, usable
     * 1000-40-24=936, child width ceil(936/4)=234; with 937 usable it rounds up to 235.
     */
    private fun applyChildWidth(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        val childCount = this.itemCount
        val totalItemSpacing = (childCount - 1) * (getChildAt(0)?.let { getRightDecorationWidth(it) } ?: 0)
        val usableWidth = width - paddingLeft - paddingRight - totalItemSpacing
        val childWidth = ceil(usableWidth.toDouble() / childCount.toDouble()).toInt()
        params.width = childWidth
        return params
    }
}
