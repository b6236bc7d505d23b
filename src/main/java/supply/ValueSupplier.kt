package supply

/**
 * Supplies a value on demand (DispatchRunnable adds it to a PendingResult's results).
 */
fun interface ValueSupplier {
    fun get(): Any?
}
