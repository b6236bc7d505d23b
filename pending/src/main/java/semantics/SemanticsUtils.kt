/*
 * Derives collection-item positions for accessibility nodes from their semantics configuration.
 * setCollectionItemInfo first records a zero position with the node's selected state. When the
 * parent is a selectable group, it then recomputes the position among siblings that carry a
 * selected property. isAligned decides whether that sequence runs along rows or columns.
 */
package semantics

import accessibility.NodeInfo
import geometry.Offset
import semanticstree.SemanticsNode
import semanticstree.SemanticsProperties
import semanticstree.getOrNull
import util.LifecycleScopes
import kotlin.math.abs

/**
 * Sums the absolute center-to-center x and y gaps over consecutive nodes and reports whether the
 * horizontal total exceeds the vertical one. For centers (0,0), (100,10) and (200,15), the sums
 * are 200 and 15, so the result is true.
 */
internal fun isAligned(list: List<SemanticsNode>): Boolean {
    // Fewer than two nodes leave no gaps to sum, and reduce would throw on the empty list that
    // zipWithNext yields.
    if (list.size < 2) {
        return true
    }
    return list
        .zipWithNext { current, next ->
            LifecycleScopes.packOffset(
                (abs(Offset(current.bounds().center()).x - Offset(next.bounds().center()).x)),
                (abs(Offset(current.bounds().center()).y - Offset(next.bounds().center()).y))
            ).let { Offset(it) }
        }
        .reduce { acc, offset -> acc + offset }
        .let { it.x > it.y }
}

/**
 * Returns whether this node's configuration holds collection info or marks a selectable group.
 */
internal fun hasRangeOrToggle(node: SemanticsNode) =
    node.config().run { (getOrNull(this, SemanticsProperties.CollectionInfo)) != null || (getOrNull(node.config(), SemanticsProperties.SelectableGroup)) != null }

internal fun setCollectionItemInfo(node: SemanticsNode, info: NodeInfo) {
    node.config().run {
        (getOrNull(this, SemanticsProperties.CollectionItemInfo)).let {
            it?.let {
                val isSelected = node.config().getOrElse(SemanticsProperties.Selected, ReturnFalseSupplier)
                info.setItemInfo(
                    NodeInfo.ItemInfo.create(
                        0,
                        0,
                        0,
                        0,
                        isSelected
                    )
                )
            }
        }
    }
    node.parent()?.let { parent ->
        parent.config().run { (getOrNull(this, SemanticsProperties.SelectableGroup)) ?: return }
        (getOrNull(parent.config(), SemanticsProperties.CollectionInfo))
        // Only nodes that carry the selected property get a group position; others keep whatever
        // the first step set.
        if (!node.config().contains(SemanticsProperties.Selected)) {
            return
        }
        val filteredChildren = mutableListOf<SemanticsNode>()
        parent.children(false).forEach {
            if (it.config().contains(SemanticsProperties.Selected)) {
                filteredChildren.add(it)
            }
        }
        if (filteredChildren.isEmpty()) {
            return
        }
        val isAlignYAxis = isAligned(filteredChildren)
        // A true result means the selectable siblings spread horizontally, so the index becomes
        // the column; otherwise it becomes the row.
        filteredChildren.forEachIndexed { index, it ->
            if (it.id == node.id) {
                val rowIndex = if (isAlignYAxis) 0 else index
                val columnIndex = if (isAlignYAxis) index else 0
                val isSelected = it.config().getOrElse(SemanticsProperties.Selected, ReturnFalseFunction)
                info.setItemInfo(NodeInfo.ItemInfo.create(rowIndex, 1, columnIndex, 1, isSelected))
            }
        }
    }
}
