package app.mapsearch

/**
 * Orders pairs by their first element as a nullable Float, descending, so null scores come last.
 */
class ScoreComparator<T> : Comparator<Pair<*, *>> {
    override fun compare(o1: Pair<*, *>, o2: Pair<*, *>): Int {
        return compareValues(o2.first as Float?, o1.first as Float?)
    }
}
