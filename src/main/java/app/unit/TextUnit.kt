package app.unit

@JvmInline
value class TextUnit(
    internal val packedValue: Long,
) {

    override fun toString(): String {

        val unitStr = when (getTypeBits()) {
            TextUnitType.Unspecified -> {
                "Unspecified"
            }
            TextUnitType.Sp -> {
                "${unpackValue()}.sp"
            }
            TextUnitType.Em -> {
                "${unpackValue()}.em"
            }
            else -> {
                "Invalid"
            }
        }

        return unitStr
    }

    fun getTypeBits(): TextUnitType {
        // Bits 32 to 39 give an index into units, so 1 means Sp and 2 means Em.
        val type = (packedValue and 0xff00000000) ushr 32
        return units[type.toInt()]
    }

    fun unpackValue(): Float {
        // The low 32 bits are raw IEEE 754 float bits, so 0x3F800000 reads as 1.0.
        return Float.fromBits((packedValue and 0xffffffff).toInt())
    }

    companion object {
        /**
         * This order must match the indices that TextUnitType packs: 0, 1, then 2.
         */
        private val units: Array<TextUnitType> = arrayOf(
            TextUnitType.Unspecified,
            TextUnitType.Sp,
            TextUnitType.Em
        )

        val Unspecified = packTextUnit(0, Float.NaN)

        /** The float value of a packed text unit, e.g. 14f for 14.sp. */
        fun getValue(packed: Long): Float = TextUnit(packed).unpackValue()

        /** Packed units are equal when their bits are, so two Unspecified values are equal. */
        fun areEqual(a: Long, b: Long): Boolean = a == b

        fun describe(packed: Long): String = TextUnit(packed).toString()
    }
}
