/*
 * Modifier node that supplies a nested-scroll connection together with a coroutine scope.
 */
package app.nestedscroll

import kotlinx.coroutines.CoroutineScope
import ui.CoroutineContext2

interface NestedScrollModifier : CoroutineContext2.ModifierNode {

    val nestedScrollConnection: NestedScrollConnection
    val coroutineScope: CoroutineScope

}
