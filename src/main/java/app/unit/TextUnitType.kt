/*
 * Unit type tags for packed text units. Unspecified, Sp and Em are 0, 1 and 2 shifted to bit 32,
 * so each can be OR-ed with a float's low 32 bits.
 */
package app.unit

@JvmInline
value class TextUnitType private constructor(internal val packedType: Long) {

    override fun toString(): String {
        return when (packedType) {
            Unspecified.packedType -> "Unspecified" // NON-NLS
            Sp.packedType -> "Sp" // NON-NLS
            Em.packedType -> "Em" // NON-NLS
            else -> "Invalid" // NON-NLS
        }
    }

    companion object {
        val Unspecified = TextUnitType(0)
        val Sp = TextUnitType(1L shl 32)
        val Em = TextUnitType(2L shl 32)
    }
}
