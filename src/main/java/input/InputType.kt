/*
 * Input-type code; 1 reads as Touch, 2 as Keyboard, others Error.
 */
package input

@JvmInline
value class InputType(val value: Int) {

    override fun toString(): String {
        return when (value) {
            2 -> "Keyboard"
            1 -> "Touch"
            else -> "Error"
        }
    }
}
