/*
 * Holds one shared default state, built from a block returning false.
 */
package scroll

import state.DistanceFormatter

object ScrollDefaults {

    val enabledState = DistanceFormatter.create { false }

}
