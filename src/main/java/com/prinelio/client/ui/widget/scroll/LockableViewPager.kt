/*
 * Wraps ViewPager so that its touch handling runs only while locked is true; while it is false,
 * both methods return false and the pager ignores swipes.
 */
package com.prinelio.client.ui.widget.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class LockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    var locked = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (locked) super.onInterceptTouchEvent(event) else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (locked) super.onTouchEvent(event) else false
    }
}
