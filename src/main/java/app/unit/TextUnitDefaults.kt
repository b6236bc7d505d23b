/*
 * Wraps a packed Long; its companion holds only an Int zero.
 */
package app.unit

import androidx.compose.ui.util.packFloats

@JvmInline
value class TextUnitDefaults(val packedValue: Long) {
    companion object {
        val zero = 0

        init {
            packFloats(0.0f, 0.0f)
        }
    }
}
