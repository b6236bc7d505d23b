package toggle

/**
 * A checkable target of ViewClickListener: a click reports the opposite of [checked].
 */
interface ActionHandler {
    val checked: Boolean

    fun onChanged(checked: Boolean)
}
