/*
 * Inflates a tag layout, checks that its icon, text and container exist, builds the binding
 * straight from those views, and then sets the tag background and makes the view clickable. After
 * construction only the text can be changed; the icon stays as the layout defines it, and no XML
 * attributes are read.
 */
package com.prinelio.client.ui.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jhu.findmyway2.R
import androidx.core.content.ContextCompat
import tags.ViewListTagBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class ListTag @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewListTagBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_list_tag, this, false)
        addView(view)
        binding = run {
            // The icon is checked first, then the text, then the container; missingId names the
            // first view found absent.
            var missingId = R.id.filterButtonIcon
            val icon = ViewFinder.findChildViewById(view, R.id.filterButtonIcon) as ImageView?
            if (icon != null) {
                missingId = R.id.filterButtonText
                val label = ViewFinder.findChildViewById(view, R.id.filterButtonText) as TextView?
                if (label != null) {
                    missingId = R.id.listTag
                    val listTag = ViewFinder.findChildViewById(view, R.id.listTag) as LinearLayout?
                    if (listTag != null) {
                        // The binding is built from the found views instead of a bind call, and
                        // the root is cast to ConstraintLayout, so a layout with any other root
                        // type throws ClassCastException here.
                        return@run ViewListTagBinding(view as ConstraintLayout, icon, label, listTag)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        isClickable = true
        isFocusable = true
        // The background is set in code on every construction, overriding whatever the layout
        // gives the container.
        binding.listTag.background = ContextCompat.getDrawable(context, R.drawable.bg_list_tag)
    }

    fun setLabel(label: String) {
        binding.filterButtonText.text = label
    }
}
