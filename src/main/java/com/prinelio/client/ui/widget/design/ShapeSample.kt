/*
 * Builds a clickable, focusable Material card with one centered TextView added in code. When XML
 * attributes are present, it reads the label text, an ActionClickListener built from a text
 * attribute, and a text size, each in its own try block, so a logged failure does not stop the
 * others or the final recycle.
 */
package com.prinelio.client.ui.widget.design

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.card.MaterialCardView

import kotlin.jvm.JvmOverloads

import app.focus.WidgetAttrs
import app.availability.ActionClickListener
import logging.Logger

class ShapeSample @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    init {
        clipChildren = false
        clipToPadding = false
        isClickable = true
        isFocusable = true
        val label = TextView(context).apply {
            gravity = Gravity.CENTER
        }
        addView(label, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        ))
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, WidgetAttrs.shapeSampleAttrs
            )
            try {
                label.text = typedArray.getText(3)
            } catch (throwable: Exception) {
                Logger.error(throwable)
            }
            try {
                typedArray.getText(2)?.let {
                    setOnClickListener(ActionClickListener(context, it, 4))
                }
            } catch (throwable: Exception) {
                Logger.error(throwable)
            }
            try {
                // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX
                // to avoid scaling it twice; for example, 14sp at a scaled density of 2 arrives as
                // 28f and is set as 28px. A missing or zero value leaves the TextView's default
                // size.
                val textSize = typedArray.getDimension(0, 0f)
                if (textSize > 0f) {
                    label.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, textSize
                    )
                }
            } catch (throwable: Exception) {
                Logger.error(throwable)
            }
            typedArray.recycle()
        }
    }
}
