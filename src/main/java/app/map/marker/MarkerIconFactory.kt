/*
 * Draws Google Maps marker bitmaps for places and keeps each finished icon in a cache keyed by
 * what it looks like. createIcon turns a place type, an optional inner icon, a selection flag, a
 * site count and a set of wait times into a cache key. On a miss it paints, in order, a wait-time
 * bubble, a white pin, an inset tinted pin and then either a count or an inner icon onto one
 * canvas. It then wraps the bitmap with its horizontal anchor and stores it. Sizes come from
 * dimension resources read lazily on first use, and the paints are shared fields that each call
 * sets up again before drawing. loadMarkers fills the cache with the plain, unselected icon of
 * every place type.
 */
package app.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import ui.color.ColorManager
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.prinelio.client.data.model.local.place.GoogleMapMarkerIcon
import com.jhu.findmyway2.R
import java.io.File
import logging.Logger

class MarkerIconFactory(
    val context: Context,
    val colorManager: ColorManager
) {

    /**
     * Each size is read from the dimension resource as whole pixels on first access and then kept
     * for the life of this factory.
     */
    val markerWidth by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_width) }
    val markerWidthSelected by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_width_selected) }
    val markerHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_height) }
    val markerHeightSelected by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_height_selected) }
    private val markerTopMargin by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_top_margin) }
    private val markerStrokeSize by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_stroke_size) }

    val markerInnerIconSize by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_inner_icon_size) }
    val markerInnerIconSizeSelected by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_inner_icon_size_selected) }
    val markerInnerIconTopMargin by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_inner_icon_top_margin) }
    val markerInnerIconTopMarginSelected by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_inner_icon_top_margin_selected) }

    /**
     * Text sizes are converted to Float because Paint.textSize takes a float.
     */
    val markerTextSizeSelected by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_text_size_selected).toFloat() }
    val markerTextSize by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_text_size).toFloat() }
    val markerTextSizeSmall by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_text_size_small).toFloat() }
    val markerTextSizeSmallSelected by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_text_size_small_selected).toFloat() }

    val waitTimeTextSize by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_wait_time_text_size).toFloat() }
    val waitTimeTextPadding by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_wait_time_text_padding) }
    val waitTimePaddingExtra by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_wait_time_padding_extra) }
    /**
     * Used both to build the cache key and measure the bubble width, and as the text laid out when
     * several wait times are shown.
     */
    private val multipleWaitTimesLabel by lazy { context.getString(R.string.multiple_wait_times) }
    val waitTimeEndWidth by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_wait_time_end_width) }
    val waitTimeHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_wait_time_height) }
    val waitTimeMultipleHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_wait_time_multiple_height) }
    val waitTimeTopMarginSelected by lazy { context.resources.getDimensionPixelSize(R.dimen.map_marker_wait_time_top_margin_selected) }

    /**
     * Filtering smooths the inner icon, which drawBitmap scales into a target rect rather than
     * drawing at its native size.
     */
    val bitmapPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isFilterBitmap = true
        isDither = true
    } }

    /**
     * Centre alignment makes the x passed to drawText the middle of the count text, so it can be
     * placed at the pin's centre line.
     */
    val labelPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    } }

    /**
     * Left alignment makes the x passed to drawText the left edge of the wait-time text;
     * measureText in createIcon uses this same paint, so measured and drawn widths agree.
     */
    private val textPaint by lazy { TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dark_grey)
        typeface = Typeface.DEFAULT_BOLD
        textSize = waitTimeTextSize
        textAlign = Paint.Align.LEFT
    } }

    /**
     * Keys combine place type, clamped count, wait-time label, selection and inner-icon key, so
     * any two calls that would draw the same pixels share one entry.
     */
    val iconCache = mutableMapOf<String, GoogleMapMarkerIcon>()

    private fun Canvas.drawDrawable(
        resId: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        tint: Int? = null
    ) {
        // The !! turns a null from create, as for a resource that is not a vector drawable, into a
        // NullPointerException.
        val drawable = VectorDrawableCompat.create(context.resources, resId, null)!!
        drawable.setBounds(left, top, right, bottom)
        // With no tint the drawable keeps its own colours.
        tint?.let { drawable.setTint(it) }
        drawable.draw(this)
    }

    /**
     * Called once a data set from [directory] is active: the cache was cleared, so the plain pin of
     * each place type is drawn again with the set's brand colours.
     */
    fun loadMarkers(directory: File) {
        Logger.info("Loading map markers for ${directory.name}")
        // Goes through createIcon with defaults, so the result is one unselected, single-place,
        // no-wait-time icon per place type.
        PlaceType.values().forEach { createIcon(it) }
    }

    fun createIcon(
        placeType: PlaceType,
        innerIcon: MapMarkerInnerIcon? = null,
        selected: Boolean = false,
        siteCount: Int = 1,
        waitTimeMins: Set<Int> = emptySet()
    ): GoogleMapMarkerIcon {
        // Clamping keeps the key space small: 250 and 100 both become 100 and share the "99+"
        // icon.
        val count = minOf(siteCount, 100)
        val isMultipleWaitTimes = waitTimeMins.size > 1
        // No wait times give a null label and no bubble; one value gives a single-line label; two
        // or more give the shared multiple-wait-times label.
        val waitTimeMinsLabel = when {
            isMultipleWaitTimes -> multipleWaitTimesLabel
            else -> waitTimeMins.singleOrNull()?.let { waitTimeMins ->
                when {
                    // Only values above 120 switch to the two-plus-hours text, so 120 itself is
                    // still shown in minutes.
                    waitTimeMins > 120 -> context.getString(R.string.two_plus_hour_abbreviated)
                    else -> context.getString(R.string.x_minute_abbreviated, waitTimeMins)
                }
            }
        }

        // A null label or inner icon is written as "null", so siteCount 3 with no extras and
        // unselected gives "SITE-3-null-false-null".
        val iconKey = "${placeType.name}-${count}-$waitTimeMinsLabel-$selected-${innerIcon?.key}"
        iconCache[iconKey]?.let { return it }

        // Hospitals always use their own pin; a count or an inner icon needs the plain pin as a
        // backdrop, and a lone place without an icon gets the punched pin.
        val markerPinDrawableId = when {
            placeType == PlaceType.HOSPITAL -> R.drawable.ic_map_pin_hospital
            count > 1 || innerIcon != null -> R.drawable.ic_map_pin
            else -> R.drawable.ic_map_pin_punched
        }

        // Hospitals never show a count. Counts 2 to 99 print as digits, and 100, the clamped
        // ceiling, prints "99+" in the compact size unless selected.
        val (countText, isCompact) = when {
            count <= 1 || placeType == PlaceType.HOSPITAL -> Pair(null, false)
            count < 100 -> Pair(count.toString(), false)
            else -> Pair("99+", selected.not())
        }

        val widthBase = if (selected) markerWidthSelected else markerWidth
        // The bubble widens the bitmap by the widest label line plus padding on both sides, e.g. a
        // 30 px label with 6 px padding adds 42 px.
        val widthBuffer = waitTimeMinsLabel?.let { label ->
            val paddingSize = waitTimeTextPadding
            val labelWidth = label.split("\n").maxOf { textPaint.measureText(it).toInt() }
            val paddingSizeTotal = paddingSize * 2
            labelWidth + paddingSizeTotal
        } ?: 0

        val width = widthBase + widthBuffer
        val heightBase = if (selected) markerHeightSelected else markerHeight
        // The extra top strip leaves room above the pin, where the bubble can sit when it is given
        // a top margin.
        val height = heightBase + markerTopMargin
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        waitTimeMinsLabel?.let { label ->
            val waitTimeSlicePrefix: String
            val waitTimeComponentTopMargin: Int
            val waitTimeComponentHeight: Int
            // Both branches use the same top margin; they differ only in the bubble height and,
            // below, in the bubble drawables.
            if (isMultipleWaitTimes) {
                waitTimeSlicePrefix = "multiple"
                waitTimeComponentTopMargin = if (selected) waitTimeTopMarginSelected else 0
                waitTimeComponentHeight = waitTimeMultipleHeight
            } else {
                waitTimeSlicePrefix = ""
                waitTimeComponentTopMargin = if (selected) waitTimeTopMarginSelected else 0
                waitTimeComponentHeight = waitTimeHeight
            }
            val waitTimeBubbleCenterRes = when (waitTimeSlicePrefix) {
                "multiple" -> R.drawable.ic_wait_time_multiple_bubble_center
                else -> R.drawable.ic_wait_time_bubble_center
            }
            val waitTimeBubbleEndRes = when (waitTimeSlicePrefix) {
                "multiple" -> R.drawable.ic_wait_time_multiple_bubble_end
                else -> R.drawable.ic_wait_time_bubble_end
            }
            // The bubble starts at the pin's centre line and runs to the right edge, so the pin
            // drawn afterwards covers its left end.
            canvas.drawDrawable(waitTimeBubbleCenterRes, widthBase / 2, waitTimeComponentTopMargin, width - waitTimeEndWidth, waitTimeComponentTopMargin + waitTimeComponentHeight)
            canvas.drawDrawable(waitTimeBubbleEndRes, width - waitTimeEndWidth, waitTimeComponentTopMargin, width, waitTimeComponentTopMargin + waitTimeComponentHeight)
            // Text starts just past the pin's right edge plus extra padding, inside the part of
            // the bubble the pin leaves visible.
            val layoutTextPaddingOffset = (waitTimePaddingExtra + widthBase).toFloat()
            when {
                isMultipleWaitTimes -> {
                    // The layout wraps the label to the width buffer, and a 0.9 line-spacing
                    // multiplier packs the lines slightly tighter than normal.
                    val staticLayout =
                        StaticLayout.Builder.obtain(multipleWaitTimesLabel, 0, multipleWaitTimesLabel.length, textPaint, widthBuffer)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setLineSpacing(0f, 0.9f)
                            .build()
                    val layoutDrawHeight = staticLayout.height.toFloat()
                    // Centres the text block in the bubble: a 40 px bubble with a 30 px layout
                    // gets a 5 px offset below the bubble's top.
                    val layoutTextMarginOffset = (waitTimeComponentHeight - layoutDrawHeight) / 2
                    val layoutYOffset = waitTimeComponentTopMargin + layoutTextMarginOffset
                    canvas.withTranslation(layoutTextPaddingOffset, layoutYOffset) {
                        staticLayout.draw(this)
                    }
                }
                else -> {
                    // The baseline sits at the bubble's vertical middle plus 35% of the text size,
                    // which puts a single line of text roughly centred.
                    canvas.drawText(label, layoutTextPaddingOffset, waitTimeTextSize * 0.35f + (waitTimeComponentHeight / 2f + waitTimeComponentTopMargin), textPaint)
                }
            }
        }

        // The full-size white pin is drawn first so the tinted pin inset over it leaves a white
        // rim of the stroke size.
        canvas.drawDrawable(R.drawable.ic_map_pin, 0, markerTopMargin, widthBase, height, Color.WHITE)
        val strokeMargin = markerStrokeSize
        val markerX = strokeMargin
        val markerY = markerTopMargin + strokeMargin
        // Inset the tinted pin by the stroke size so the white pin shows around it.
        val markerRight = widthBase - strokeMargin
        val markerBottom = height - strokeMargin

        // This when is used as an expression over the enum, so adding a PlaceType fails to compile
        // until it gets a tint here.
        val placeTypeTintRes = when (placeType) {
            PlaceType.SITE -> if (selected) R.color.site_map_marker_tint_selected else R.color.site_map_marker_tint
            PlaceType.PRACTICE -> if (selected) R.color.physician_map_marker_tint_selected else R.color.physician_map_marker_tint
            PlaceType.HOSPITAL -> if (selected) R.color.hospital_map_marker_tint_selected else R.color.hospital_map_marker_tint
        }

        val placeTypeTint = colorManager.resolveColor(placeTypeTintRes)
        canvas.drawDrawable(markerPinDrawableId, markerX, markerY, markerRight, markerBottom, placeTypeTint)

        // A count takes priority over an inner icon; since hospitals never get count text, a
        // hospital with an inner icon shows the icon.
        when {
            countText != null -> {
                // labelPaint is shared by every call, so its size is set here each time, before
                // drawing.
                labelPaint.textSize = when {
                    isCompact && !selected -> markerTextSizeSmall
                    isCompact && selected -> markerTextSizeSmallSelected
                    selected -> markerTextSizeSelected
                    else -> markerTextSize
                }
                // The text baseline is placed at 56% (compact) or 60% of the pin height below the
                // top strip.
                val labelYOffset = when {
                    isCompact -> 0.56f
                    else -> 0.6f
                }
                canvas.drawText(countText, widthBase / 2f, heightBase * labelYOffset + markerTopMargin, labelPaint)
            }
            innerIcon != null -> {
                val iconSize = when {
                    selected -> markerInnerIconSizeSelected
                    else -> markerInnerIconSize
                }
                val iconTopMargin = markerTopMargin + when {
                    selected -> markerInnerIconTopMarginSelected
                    else -> markerInnerIconTopMargin
                }
                val iconBottomMargin = iconTopMargin + iconSize
                // Centres the icon over the pin: with a 40 px pin and a 20 px icon it spans x 10
                // to 30.
                val iconHorizontalMargin = (widthBase - iconSize) / 2
                val iconRight = iconHorizontalMargin + iconSize
                // SRC_IN recolours every opaque pixel of the icon with the tint; a null tint
                // clears any filter left on the shared paint by an earlier call.
                bitmapPaint.colorFilter = innerIcon.tint?.let { PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
                val rect = Rect(iconHorizontalMargin, iconTopMargin, iconRight, iconBottomMargin)
                canvas.drawBitmap(innerIcon.icon, null, rect, bitmapPaint)
            }
        }

        // pivotLeft is the pin's centre as a fraction of the bitmap width, e.g. a 40 px pin in a
        // 100 px bitmap gives 0.2, so the anchor follows the pin, not the bubble.
        val markerIcon = GoogleMapMarkerIcon(
            icon = BitmapDescriptorFactory.fromBitmap(bitmap),
            pivotLeft = widthBase / 2f / width,
        )

        iconCache[iconKey] = markerIcon

        return markerIcon
    }

}
