package app.fragment.strictmode

/**
 * The fragment strict-mode setting: a policy names the listener that DispatchRunnable tells of a
 * violation.
 */
class StrictModeConfig {
    class Policy(val listener: OnViolationListener)

    fun interface OnViolationListener {
        fun onViolation()
    }
}
