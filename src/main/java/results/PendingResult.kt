package results

import supply.ValueSupplier

/**
 * A result set that may not exist yet: until [results] is set, suppliers wait in [waiting].
 * Callers synchronize on the instance.
 */
class PendingResult {
    var results: MutableList<Any?>? = null
    val waiting: MutableList<ValueSupplier> = ArrayList()
}
