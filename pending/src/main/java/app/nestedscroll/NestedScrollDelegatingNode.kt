/*
 * Layout node that wraps a NestedScrollModifier and links it into a nested-scroll chain.
 * updateModifier stores the outgoing modifier in previousModifier before swapping.
 * onModifierChanged then runs resetNestedScrollState, which compares the old and new connections
 * by identity. On attach, updateNodeChain fills pendingNodes with the nearest nested-scroll node
 * reached through parentWrapper, or failing that with the nearest ones among the children, and
 * previousModifier is then cleared.
 */
package app.nestedscroll

import collection.MutableVector
import node.DelegatingLayoutNode
import node.LayoutNodeOwner
import node.LayoutNodeWrapper
import ui.CoroutineContext2

class NestedScrollDelegatingNode(
    wrapped: LayoutNodeWrapper,
    nestedScrollModifier: NestedScrollModifier
): DelegatingLayoutNode(wrapped, nestedScrollModifier) {

    val nestedScrollChain = NestedScrollChain(nestedScrollModifier.nestedScrollConnection)
    /**
     * Scratch list that each updateNodeChain call empties and refills; it starts on a 16-slot
     * array.
     */
    val pendingNodes = MutableVector<NestedScrollDelegatingNode>(arrayOfNulls(16))
    /**
     * Null until updateModifier runs, and null again after onAttach; while it is null,
     * resetNestedScrollState treats the modifier as changed.
     */
    var previousModifier: NestedScrollModifier? = null

    /**
     * Both lookups answer with this node itself rather than looking past it.
     */
    override fun findNextNestedScroll(): NestedScrollDelegatingNode {
        return this
    }

    override fun findPreviousNestedScroll(): NestedScrollDelegatingNode {
        return this
    }

    override fun onModifierChanged() {
        super.onModifierChanged()
        resetNestedScrollState()
    }

    override fun onAttach() {
        super.onAttach()
        updateNodeChain()
        previousModifier = null
    }

    override fun currentModifier(): CoroutineContext2.ModifierNode {
        return modifier as NestedScrollModifier
    }

    override fun updateModifier(value: CoroutineContext2.ModifierNode) {
        val next = value as NestedScrollModifier
        val previousModifier = modifier as NestedScrollModifier
        // Saved before the swap so resetNestedScrollState can compare the old connection with the
        // new one.
        this.previousModifier = previousModifier
        this.modifier = next
    }

    override fun onInitialize() {
        super.onInitialize()
        val nestedScrollModifier = modifier as NestedScrollModifier
        val connection = nestedScrollModifier.nestedScrollConnection
        nestedScrollChain.self = connection
        val coroutineScope = (modifier as NestedScrollModifier).coroutineScope
        // this path always ends in a null dereference
        throw NullPointerException()
    }

    /**
     * Depth-first search: a child whose wrapper yields a nested-scroll node is added and not
     * descended into, and otherwise its own children are searched. For children [A with a node, B
     * without one, whose child C has one], the result is A's node then C's.
     */
    fun collectChildNodes(
        childrenVector: MutableVector<LayoutNodeOwner>
    ) {
        val centralElements = childrenVector.size
        // Guards the do-while, which would otherwise read slot 0 of an empty vector.
        if (centralElements <= 0) return
        var index = 0
        val childNodes = childrenVector.content
        do {
            val nodeOwner = childNodes[index] as LayoutNodeOwner
            val node = nodeOwner.placement.wrapper.findPreviousNestedScroll()
            if (node != null) pendingNodes.add(node)
            else collectChildNodes(nodeOwner.children())
        } while (++index < centralElements)
    }

    fun updateNodeChain() {
        pendingNodes.clear()
        // The parent side is preferred, and children are searched only when nothing is found
        // through parentWrapper.
        val parentNode = parentWrapper.findPreviousNestedScroll()
        if (parentNode != null) pendingNodes.add(parentNode)
        else {
            val headNode = layoutNode
            collectChildNodes(headNode.children())
        }
        if (pendingNodes.isNotEmpty()) {
            val firstNode = pendingNodes.content[0] as NestedScrollDelegatingNode
        }
        if (pendingNodes.size > 0) {
            val coroutineScope = (pendingNodes
                .content[0] as NestedScrollDelegatingNode).modifier as NestedScrollModifier
            coroutineScope.coroutineScope
            // this path always ends in a null dereference
            throw NullPointerException()
        }
    }

    fun resetNestedScrollState() {
        val previousModifier = previousModifier
        var shouldUpdate = true
        // shouldUpdate becomes false only when a previous modifier exists and carries the very
        // same connection object; an equal but distinct connection still counts as a change.
        if (previousModifier != null &&
            previousModifier
                .nestedScrollConnection === (this.modifier as NestedScrollModifier)
                .nestedScrollConnection
        ) {
            val previousScope = previousModifier.coroutineScope
            val currentScope = (this.modifier as NestedScrollModifier).coroutineScope
            shouldUpdate = false
        }
        if (shouldUpdate && isAttached()) {
            super.findNextNestedScroll()
            val newCoroutineScope = (modifier as NestedScrollModifier).coroutineScope
            // this path always ends in a null dereference
            throw NullPointerException()
        }
    }

}
