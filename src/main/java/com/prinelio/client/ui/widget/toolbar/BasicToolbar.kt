/*
 * Inflates the basic toolbar layout and finds its MaterialToolbar. It calls setup without a title
 * view, so titles land on the toolbar itself. Default colors are applied except in the layout
 * editor.
 */
package com.prinelio.client.ui.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.google.android.material.appbar.MaterialToolbar
import com.jhu.findmyway2.R

import androidx.viewbinding.ViewBindings as ViewFinder

class BasicToolbar(context: Context, attrs: AttributeSet?) : BaseToolbar(context, attrs) {

    init {
        val inflater = LayoutInflater.from(getContext())
        val view = inflater.inflate(R.layout.view_toolbar_basic, this, false)
        addView(view)
        // The layout's root view serves as the container, so the cast requires that root to be a
        // FrameLayout.
        val toolbarContainer = view as FrameLayout
        // If the toolbar ID is absent, construction fails with a message naming the missing
        // resource.
        val toolbarView =
            ViewFinder.findChildViewById<MaterialToolbar>(view, R.id.toolbarView)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbarView)))
        setup(toolbarContainer, toolbarView)
        if (!isInEditMode) {
            setColors()
        }
    }
}
