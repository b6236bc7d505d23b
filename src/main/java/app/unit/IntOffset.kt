/*
 * Packs two Ints into one Long, with x in the high 32 bits and y in the low 32 bits.
 */
package app.unit

import androidx.compose.ui.util.packInts

@JvmInline
value class IntOffset internal constructor(internal val packedValue: Long) {
    override fun toString() = "(${(packedValue shr 32).toInt()}, ${unpackY()})"

    fun unpackY() = (packedValue and 0xFFFFFFFF).toInt()

    companion object {
        val Zero = IntOffset(packInts(0, 0))
    }

}
