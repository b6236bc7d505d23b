package input

/**
 * Gives the current [InputType] (touch or keyboard).
 */
interface InputTypeProvider {
    fun getInputType(): InputType
}
