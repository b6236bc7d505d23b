package app.lifecycle

/**
 * A target that does not match its kind throws ClassCastException only when run.
 */
public class DeferredAction(
    @JvmField
    internal val target: Any,
    @JvmField
    internal val kind: Int,
): Runnable {
    // Kind 0 disables the toggle; any other kind clears the held binding.
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> (target as DeferredToggle).setEnabledState(false)
            else -> (target as FragmentBindingDelegate<Any>).binding = null
        }
    }
}
