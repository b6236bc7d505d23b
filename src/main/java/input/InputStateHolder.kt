/*
 * Keeps the current input type in Compose state so readers recompose when it changes.
 */
package input

import androidx.compose.runtime.mutableStateOf

internal class InputStateHolder(inputType: InputType, val filter: (InputType) -> Boolean) : InputTypeProvider {
    val state = mutableStateOf(inputType)
    override fun getInputType(): InputType {
        return state.value
    }

}
