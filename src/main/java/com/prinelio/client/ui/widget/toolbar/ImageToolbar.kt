/*
 * Inflates the image toolbar layout, which must contain both a logo image view and a
 * MaterialToolbar. Only the toolbar and the root container are passed to setup, and the logo is
 * checked just for presence. Default colors are applied outside the layout editor. Both title
 * setters are overridden to do nothing, so calls through BaseToolbar cannot place text on this
 * toolbar.
 */
package com.prinelio.client.ui.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.material.appbar.MaterialToolbar
import com.jhu.findmyway2.R

import androidx.viewbinding.ViewBindings as ViewFinder

class ImageToolbar(context: Context, attrs: AttributeSet?) : BaseToolbar(context, attrs) {

    init {
        val inflater = LayoutInflater.from(getContext())
        val view = inflater.inflate(R.layout.view_toolbar_with_image, this, false)
        addView(view)
        val toolbarContainer = view as FrameLayout
        val logoImageView = ViewFinder.findChildViewById<ImageView>(view, R.id.toolbarLogoImageView)
        // The toolbar is looked up only when the logo exists, so a missing view of either kind
        // falls through to the run block.
        val toolbarView = logoImageView?.let {
            ViewFinder.findChildViewById<MaterialToolbar>(view, R.id.toolbarView)
        } ?: run {
            // The error names the logo ID when the logo is missing; otherwise the toolbar ID is
            // the one that failed.
            val missingId = if (logoImageView == null) R.id.toolbarLogoImageView else R.id.toolbarView
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
        setup(toolbarContainer, toolbarView)
        if (!isInEditMode) {
            setColors()
        }
    }

    // This toolbar shows a logo image, so title updates are ignored.
    override fun setTitleText(stringResId: Int) {}

    override fun setTitleText(text: CharSequence) {}
}
