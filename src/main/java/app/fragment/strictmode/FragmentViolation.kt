/*
 * Base unchecked exception for fragment strict-mode violations, carrying the offending fragment.
 */
package app.fragment.strictmode

import androidx.fragment.app.Fragment

abstract class FragmentViolation(val fragment: Fragment, message: String) : RuntimeException(message)
