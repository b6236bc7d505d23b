/*
 * Builds a compound view that inflates a swatch layout as its only child and fills it in once,
 * during construction, from any XML attributes. A color (from a resource through the injected
 * ColorManager, otherwise a raw color) tints the circle and is shown as uppercase hex. One text
 * becomes the label, and another installs a DialogClickHandler as the click listener. Each part is
 * read in its own try block, so a failure is logged and the other attributes and the recycle still
 * run.
 */
package com.prinelio.client.ui.widget.design

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.jhu.findmyway2.R

import com.jhu.findmyway2.databinding.ViewColorSwatchBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.color.ColorManager
import app.focus.WidgetAttrs
import app.availability2.DialogClickHandler
import logging.Logger

/**
 * Shows a color sample together with its hex code and a label, configured from XML attributes.
 */
@AndroidEntryPoint
class ColorSwatch(
    context: Context, attrs: AttributeSet?
) : Hilt_ColorSwatch(context, attrs) {

    /**
     * Read inside init, which runs after the Hilt_ColorSwatch constructor; the value must already
     * be set by then, or the lateinit access throws.
     */
    @Inject
    lateinit var colorManager: ColorManager

    private lateinit var binding: ViewColorSwatchBinding

    init {
        val root = LayoutInflater.from(context).inflate(
            R.layout.view_color_swatch, this, false
        )
        addView(root)
        binding = ViewColorSwatchBinding.bind(root)
        clipChildren = false
        clipToPadding = false
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs,
                WidgetAttrs.colorSwatchAttrs
            )
            try {
                // A color resource takes precedence over a plain color value
                val colorResId = typedArray.getResourceId(3, -1)
                val color = if (colorResId >= 0) {
                    colorManager.resolveColor(colorResId)
                } else {
                    typedArray.getColor(0, Color.BLACK)
                }
                binding.colorCircle.setColorFilter(color)
                // Integer.toHexString prints the ARGB int without padding, so opaque red
                // 0xFFFF0000 becomes "FFFF0000", while a color with a zero alpha byte, such as
                // 0x00FF0000, shows only "FF0000".
                binding.hex.text = context.getString(
                    R.string.color_hex,
                    Integer.toHexString(color).trim()
                        .uppercase()
                )
            } catch (throwable: Exception) {
                Logger.error(throwable)
            }
            try {
                binding.label.text = typedArray.getText(2)
            } catch (throwable: Exception) {
                Logger.error(throwable)
            }
            try {
                typedArray.getText(1)?.let {
                    setOnClickListener(DialogClickHandler(context, it, 8))
                }
            } catch (throwable: Exception) {
                Logger.error(throwable)
            }
            typedArray.recycle()
        }
    }
}
