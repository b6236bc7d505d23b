/*
 * Declares a map with a mutable builder that converts back through build.
 */
package cyvalia

interface PersistentMap<K, V> : Map<K, V> {

    fun builder(): PersistentMapBuilder<K, V>

    interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
        fun build(): PersistentMap<K, V>
    }
}
