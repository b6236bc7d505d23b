/*
 * Marks a Compose modifier element that a ContextVisitor can walk.
 */
package context

import androidx.compose.ui.Modifier

interface ContextElement : Modifier.Element {
    fun accept(visitor: ContextVisitor)
}
