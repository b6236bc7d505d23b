/*
 * Inflates a layout holding an icon and a label into this view, checks that both exist, fills them
 * from XML attributes and tints the icon. setAction then binds an ActionLink, setting icon
 * visibility, label, click and long-click handlers and the accessibility description. Clicks and
 * descriptions are placed on the inflated root rather than on this view itself.
 */
package com.prinelio.client.ui.widget.action

import analytics.bindActionLinkIcon
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.availability.ClickHandler
import ui.color.ColorManager
import com.prinelio.client.data.model.db.action.ActionLink
import com.jhu.findmyway2.R
import deeplink.DeepLinkHandler
import detail.PhysicianDetailListBinding
import app.focus.WidgetAttrs
import javax.inject.Inject
import longpress.ActionLongClickListener
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * `ActionButton` is an overall UI element for displaying an [ActionLink].
 */
class ActionButton internal constructor(context: Context, attrs: AttributeSet?) : Hilt_ActionButton(context, attrs) {

    /**
     * Both fields are filled by injection; colorManager is read in the initializer below, so it
     * must already be set when init runs or the lateinit access throws.
     */
    @Inject lateinit var actionHandler: DeepLinkHandler
    @Inject lateinit var colorManager: ColorManager


    private val binding: PhysicianDetailListBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // inflated root rather than this container.
        val view = LayoutInflater.from(context).inflate(R.layout.view_action_button, this, false)
        addView(view)

        // The icon is looked up first and then the label; missingId follows the lookup in
        // progress, so the exception names the first view that is absent. The binding is created
        // only when both are found.
        val binding = run {
            var missingId = R.id.actionButtonIcon
            val icon = ViewFinder.findChildViewById(view, R.id.actionButtonIcon) as ImageView?
            if (icon != null) {
                missingId = R.id.actionButtonLabel
                val label = ViewFinder.findChildViewById(view, R.id.actionButtonLabel) as TextView?
                if (label != null) {
                    return@run PhysicianDetailListBinding.bind(view)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        this.binding = binding

        // Attributes are skipped in the layout editor preview and when the view is built from code
        // without attrs.
        if (!isInEditMode && attrs != null) {
            val actionButton = context.obtainStyledAttributes(attrs, WidgetAttrs.actionButtonAttrs)
            try {
                // TypedArray indexes follow the order of WidgetAttrs.actionButtonAttrs: index 1 is
                // read as the label text and index 0 as the icon.
                binding.actionButtonLabel.text = actionButton.getText(1)
            } finally {
            }
            try {
                val icon = actionButton.getDrawable(0)
                // The icon is replaced only when the attribute is set, keeping the layout's own
                // drawable otherwise.
                if (null != icon) {
                    binding.actionButtonIcon.setImageDrawable(icon)
                }
            } finally {
            }
            actionButton.recycle()
        }
        colorManager.tintImageView(binding.actionButtonIcon, R.color.detail_icon_accent)
    }

    fun setAction(action: ActionLink, detailName: String) {
        // INVISIBLE rather than GONE keeps the icon's space in the row when there is no icon URL.
        binding.actionButtonIcon.visibility = if (action.iconImageUrl.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        binding.actionButtonIcon.bindActionLinkIcon(action, null)
        binding.actionButtonLabel.text = action.label
        setContentDescription(action.label)
        // This goes through the overridden setOnClickListener, so the listener lands on
        // binding.root.
        setOnClickListener(ClickHandler(action, this, 3))
        binding.root.setOnLongClickListener(ActionLongClickListener(this, action))
        /*Only combine the label with the detail name when both are present.*/
        if (action.label.isNotBlank() && detailName.isNotBlank()) {
            // For tel: links the description is the short label followed by the detail name;
            // otherwise it is the detail name followed by the label, e.g. "Main Clinic.
            // Directions". When either part is blank, the plain label set above remains.
            setContentDescription(if (action.url.startsWith("tel:")) {
                "${action.shortLabel}. $detailName"
            } else {
                "$detailName. ${action.label}"
            })
        }
    }

    /**
     * Routes listeners to the inflated root, the same view that holds the long-click listener and
     * the content description.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        binding.root.setOnClickListener(onClickListener)
    }

    fun setContentDescription(contentDescRes: Int) {
        binding.root.contentDescription = context.getString(contentDescRes)
    }

    fun setText(textRes: Int) {
        binding.actionButtonLabel.text = context.getString(textRes)
    }

    fun setIcon(icon: Int) {
        binding.actionButtonIcon.setImageResource(icon)
    }

    private fun setContentDescription(contentDescription: String) {
        binding.root.contentDescription = contentDescription
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
