package ui.imagevector

import java.lang.ref.WeakReference

/**
 * Cache of [ImageVectorEntry] instances held through weak references.
 */
internal class ImageVectorCache {
    /**
     * Weak reference cache containing [ImageVectorEntry] instances.
     */
    val cache = HashMap<Any, WeakReference<ImageVectorEntry>>()

    /**
     * Entry for an image vector and its configuration flags. It keeps no state,
     * so any two entries are equal.
     */
    class ImageVectorEntry {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageVectorEntry) return false
            return true
        }

        override fun hashCode(): Int = 0

        // Fixed text; entries hold no fields, so every instance prints the same.
        override fun toString(): String = "ImageVectorEntry(imageVector=null, configFlags=0)"
    }
}
