package app.motion

/**
 * A fixed-length vector of floats, initialized to zero.
 */
class Vector(val length: Int) {

    val values: Array<Float> = Array(length) { 0.0f }

    fun valueAt(index: Int): Float {
        return values[index]
    }

    /** Dot product of this vector with [a]. */
    fun dot(a: Vector): Float {
        var result = 0.0f
        // Iterates this vector's length; a shorter [a] throws IndexOutOfBoundsException.
        for (i in 0 until length) {
            val value = valueAt(i)
            result += a.valueAt(i) * value
        }
        return result
    }
}
