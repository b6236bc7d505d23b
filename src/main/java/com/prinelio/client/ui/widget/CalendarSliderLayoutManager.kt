package com.prinelio.client.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import app.availability2.CalendarDayAdapter
import java.util.Calendar
import kotlin.math.abs

/**
 * Lays out a strip of days and reports the day nearest the horizontal center once scrolling stops.
 */
class CalendarSliderLayoutManager(context: Context) : LinearLayoutManager(context) {

    lateinit var recyclerView: RecyclerView
    var dateSelectedListener: DateSelectedListener? = null

    init {
        setOrientation(0)
    }

    interface DateSelectedListener {
        fun onDateSelected(position: Int, date: Calendar)
    }

    private val snapHelper: SnapHelper = LinearSnapHelper()

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Only an idle state picks a date, so a fling reports one day when it settles rather
            // than each day it passes. The center is relative to the recyclerview: left 100, right 1180 gives 540.
            var position = RecyclerView.NO_POSITION
            // the center of this recyclerview
            val centerPoint = (recyclerView.right - recyclerView.left) / 2
            // the distance between the center and the view closest to the center
            var closestDistanceFromCenterPoint = recyclerView.width

            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val childLeft = getDecoratedLeft(child)
                val childRight = getRightDecorationWidth(child) + child.right
                // center of the current view
                val centerOfCurrentView =  (childRight - getDecoratedLeft(child)) / 2 + childLeft
                val distanceFromCenterPoint = abs(centerPoint - centerOfCurrentView)
                if (distanceFromCenterPoint < closestDistanceFromCenterPoint) {
                    position = recyclerView.getChildAdapterPosition(child)
                    closestDistanceFromCenterPoint = distanceFromCenterPoint
                }
            }

            // Without an adapter no date is found and the listener is not called.
            val date = recyclerView.adapter?.let {
                (it as CalendarDayAdapter).calendarDates[position]
            }
            date?.let { dateSelectedListener?.onDateSelected(position, it) }
        }
    }

}
