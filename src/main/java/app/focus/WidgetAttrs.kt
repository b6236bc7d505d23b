package app.focus

import com.jhu.findmyway2.R

/**
 * The attribute arrays the project's custom views read with obtainStyledAttributes, in the order
 * their indices use. FocusHelper (an R8-merged copy of library internals, left out of the build)
 * carried them in its companion; the views read them from here.
 */
object WidgetAttrs {
    @JvmField
    val indicatorAttrs = intArrayOf(R.attr.indicatorColor)

    @JvmField
    val actionButtonAttrs = intArrayOf(R.attr.action_button_icon, R.attr.action_button_label)

    @JvmField
    val colorSwatchAttrs =
        intArrayOf(R.attr.swatchColor, R.attr.swatchDescription, R.attr.swatchLabel, R.attr.tailspinColor)

    @JvmField
    val filterAttrs = intArrayOf(R.attr.filter_icon, R.attr.filter_label, R.attr.filter_toggle)

    @JvmField
    val searchFieldAttrs = intArrayOf(R.attr.search_hint)

    @JvmField
    val shapeSampleAttrs =
        intArrayOf(R.attr.labelTextSize, R.attr.shapeAppearance, R.attr.shapeDescription, R.attr.shapeName)
}
