/*
 * Orders debug search results by rank, highest first, by swapping the compared arguments.
 */
package app.cache

import com.prinelio.search.GZMDebugResult

internal class DebugResultRankComparator : Comparator<GZMDebugResult> {
    override fun compare(o1: GZMDebugResult, o2: GZMDebugResult): Int {
        return compareValues(o2.rank, o1.rank)
    }
}
