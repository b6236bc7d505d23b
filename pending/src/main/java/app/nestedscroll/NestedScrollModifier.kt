package app.nestedscroll

import coroutines.CoroutineScope
import ui.CoroutineContext2

/**
 * A modifier node that supplies a nested scroll connection and a coroutine scope.
 */
interface NestedScrollModifier : CoroutineContext2.ModifierNode {

    val nestedScrollConnection: NestedScrollConnection
    val coroutineScope: CoroutineScope

}
