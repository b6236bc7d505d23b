package app.collections

/**
 * Sorted map from Long keys to values, held in two parallel arrays whose first size slots must be
 * in ascending key order. indexOfKey binary-searches those keys, and putIfAbsent builds a new map
 * instead of changing these arrays.
 */
internal class LongObjectMap<T> {
    val size: Int
    val keys: LongArray
    val values: Array<T?>

    /**
     * The arrays are stored as given and are not copied.
     */
    constructor(size: Int, keys: LongArray, values: Array<T?>) {
        this.size = size
        this.keys = keys
        this.values = values
    }

    /** Binary search for [key]; returns its index, or a negative value when it is absent. */
    fun indexOfKey(key: Long): Int {
        var i = 0
        var j = size - 1

        when (j) {
            -1 -> return -1
            0 -> return if (keys[0] == key) 0 else if (keys[0] > key) -2 else -1
        }

        while (i <= j) {
            // ushr halves the sum as unsigned, so the midpoint stays correct even if i + j
            // overflows Int.
            val p = (i + j) ushr 1
            val diff = keys[p] - key

            if (diff < 0L) {
                i = p + 1
            } else if (diff > 0L) {
                j = p - 1
            } else {
                return p
            }
        }
        // An absent key gives -(insertion point + 1); for keys [10, 20, 30] and key 25, the search
        // ends with i = 2 and returns -3.
        return -(i + 1)
    }

    /** Returns a copy with [key] inserted in key order; entries holding null values are dropped. */
    fun putIfAbsent(key: Long, value: T): LongObjectMap<T> {
        val size = this.size
        var nonNullCount = 0
        // Counts non-null values over the whole values array, because only those entries survive,
        // together with the new one.
        for (v in values) if (v != null) nonNullCount++
        val newSize = nonNullCount + 1
        val newKeys = LongArray(newSize)
        val newValues = arrayOfNulls<Any?>(newSize)

        if (newSize > 1) {
            var itKey = 0
            var col = 0
            while (col < newSize && itKey < size) {
                val collKey = keys[itKey]
                val collVar = values[itKey]
                if (collKey > key) {
                    newKeys[col] = key
                    newValues[col] = value
                    col++
                    break
                }
                if (collVar != null) {
                    newKeys[col] = collKey
                    newValues[col] = collVar
                    col++
                }
                itKey++
            }

            // Reaching the end without finding a larger key means the new key goes in the last
            // slot.
            if (itKey == size) {
                val index = newSize - 1
                newKeys[index] = key
                newValues[index] = value
            } else {
                // Copies the remaining non-null entries; with keys [10, 20, 30], values [a, null,
                // c] and key 25, the result is keys [10, 25, 30].
                while (col < newSize) {
                    val collKey = keys[itKey]
                    val collVar = values[itKey]
                    if (collVar != null) {
                        newKeys[col] = collKey
                        newValues[col] = collVar
                        col++
                    }
                    itKey++
                }
            }
        } else {
            newKeys[0] = key
            newValues[0] = value
        }

        @Suppress("UNCHECKED_CAST")
        return LongObjectMap(newSize, newKeys, newValues as Array<T?>)
    }
}
