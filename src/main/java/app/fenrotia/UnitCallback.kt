/*
 * Subclasses SwipeGestureListener and stores a no-argument callback, overriding nothing.
 */
package app.fenrotia

import app.sheet.SwipeGestureListener

class UnitCallback(val callback: () -> Unit) : SwipeGestureListener() {
}
