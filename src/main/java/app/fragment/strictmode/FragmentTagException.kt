/*
 * Violation raised for a fragment added through a <fragment> tag; the container in the message may
 * be null.
 */
package app.fragment.strictmode

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagException(fragment: Fragment, group: ViewGroup?) :
    FragmentViolation(fragment, "Attempting to use <fragment> tag to add fragment $fragment to container $group")
