/*
 * Packs a width into the high 32 bits and a height into the low 32 bits of one Long.
 */
package app.unit

@JvmInline
value class IntSize internal constructor(internal val packedValue: Long) {
    override fun toString(): String = "${(packedValue shr 32).toInt()} x ${unpackHeight()}"

    fun unpackHeight() = (packedValue and 0xFFFFFFFF).toInt()
}
