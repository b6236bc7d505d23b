/*
 * Builders that pack a unit type into bits 32 to 39 of a Long and a float's bits into its low 32
 * bits.
 */
package app.unit

fun zeroEm(): Long = packTextUnit(TextUnitType.Em.packedType, 0.0f)


fun Double.toSp() = packTextUnit(TextUnitType.Sp.packedType, this.toFloat())


fun Int.toSp() = packTextUnit(TextUnitType.Sp.packedType, this.toFloat())


fun isUnspecified(packed: Long): Boolean =
    (packed and 0xff00000000) == 0.toLong()

@PublishedApi
internal fun packTextUnit(type: Long, value: Float): Long {
    return type or (value.toBits().toLong() and 0xffffffff)
}
