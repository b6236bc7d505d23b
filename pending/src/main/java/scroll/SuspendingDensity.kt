/*
 * Extends Density with one suspending Boolean query on scrollability.
 */
package scroll

import app.unit.Density

interface SuspendingDensity : Density {

    suspend fun isScrollableAsync(): Boolean

}
