/*
 * Inflates a layout with a container, an icon and a text view, checks that all three exist, then
 * applies XML attributes: a background chosen by a toggle flag, an icon (hidden if absent) and the
 * text. The selected state is stored only as the container's alpha, and toggleSelected reads it
 * back from there. label reads and writes the text view directly.
 */
package com.prinelio.client.ui.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jhu.findmyway2.R
import androidx.core.content.ContextCompat
import app.focus.WidgetAttrs
import com.jhu.findmyway2.databinding.ViewFilterButtonBinding as OpenIndicatorBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class FilterButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    internal val binding: OpenIndicatorBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_filter_button, this, false)
        addView(view)
        binding = run {
            // The lookups run in the order container, icon, text; missingId lets the exception
            // name the first one that is absent.
            var missingId = R.id.filterButton
            val filterButton = ViewFinder.findChildViewById(view, R.id.filterButton) as LinearLayout?
            if (filterButton != null) {
                missingId = R.id.filterButtonIcon
                val icon = ViewFinder.findChildViewById(view, R.id.filterButtonIcon) as ImageView?
                if (icon != null) {
                    missingId = R.id.filterButtonText
                    val label = ViewFinder.findChildViewById(view, R.id.filterButtonText) as TextView?
                    if (label != null) {
                        return@run OpenIndicatorBinding.bind(view)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Without attrs, the layout's own background, icon and text stay unchanged.
        if (null != attrs) {
            val filterButton = context.obtainStyledAttributes(attrs, WidgetAttrs.filterAttrs)
            try {
                // Attribute index 2 is a boolean that defaults to false; true selects the toggle
                // background.
                val toggle = filterButton.getBoolean(2, false)
                val resId = if (toggle) R.drawable.bg_filter_button_toggle else R.drawable.bg_filter_button
                binding.filterButton.background = ContextCompat.getDrawable(context, resId)
            } finally {
            }
            try {
                val icon = filterButton.getDrawable(0)
                // With no icon drawable the icon view is set to GONE, so the text does not leave a
                // blank slot beside it.
                icon?.also {
                    binding.filterButtonIcon.setImageDrawable(it)
                } ?: run {
                    binding.filterButtonIcon.visibility = View.GONE
                }
            } finally {
            }
            try {
                binding.filterButtonText.text = filterButton.getText(1)
            } finally {
            }
            filterButton.recycle()
        }
        // Clicks and focus are handled by this FrameLayout itself, not by the inflated child.
        isClickable = true
        isFocusable = true
    }

    internal fun setIcon(drawableResId: Int) {
        binding.filterButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
    }

    /** The button's text. */
    var label: String
        get() = binding.filterButtonText.text.toString()
        set(value) = setLabel(value)

    /** Whether the button shows as selected (see [setToggleSelected]). */
    var toggleSelected: Boolean
        get() = binding.filterButton.alpha == 1.0f
        set(value) = setToggleSelected(value)

    internal fun setLabel(label: String) {
        binding.filterButtonText.text = label
    }

    internal fun setLabel(labelResId: Int) {
        binding.filterButtonText.text = context.getString(labelResId)
    }

    /**
     * 1.0 marks selected and 0.4 unselected. The toggleSelected getter compares alpha to exactly
     * 1.0f, so an alpha of 0.4 or any other value set elsewhere reads as not selected.
     */
    internal fun setToggleSelected(selected: Boolean) {
        val opacity = if (selected) 1.0f else 0.4f
        binding.filterButton.alpha = opacity
    }
}
