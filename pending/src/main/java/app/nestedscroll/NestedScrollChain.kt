/*
 * Pairs a node's own connection with a parent connection, which starts as
 * ColorSaveContinuation.EMPTY.
 */
package app.nestedscroll

class NestedScrollChain (
    var self: NestedScrollConnection
) : NestedScrollConnection {

    var parent: NestedScrollConnection = ColorSaveContinuation.EMPTY

}
