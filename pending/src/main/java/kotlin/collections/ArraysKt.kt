/*
 * Thin array helpers, each handing off to one standard-library call with some arguments fixed:
 * dropping, filling, sorting a prefix, copying and joining elements into text.
 */
@file:JvmName("ArraysKt")

package kotlin.collections

import java.util.Comparator
import app.util.DefaultFillValue

/**
 * Returns a new list without the first two elements, so arrays of size two or less give an empty
 * list.
 */
public fun <T> Array<T>.d(): List<T> = drop<T>(2)

public fun IntArray.e() { fill(-1) }

public fun Array<Any?>.f() { fill(DefaultFillValue.value) }

/**
 * Sorts only indices 0 until toIndex and leaves the rest in place; a toIndex outside 0..size
 * throws.
 */
public fun <T> Array<T>.i(comparator: Comparator<in T>, toIndex: Int) {
    sortWith(comparator, 0, toIndex)
}

public fun b(source: IntArray, destination: IntArray, endIndex: Int): IntArray {
    return source.copyInto(destination, 0, 0, endIndex)
}

/**
 * For example, a mask of 14 (2 + 4 + 8) copies the whole array into destination starting at index
 * 0.
 */
public fun <T> Array<T>.c(destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int, defaultMask: Int): Array<T> {
    // Each set bit of defaultMask replaces the matching argument with copyInto's default
    return copyInto(
        destination,
        if ((defaultMask and 2) != 0) 0 else destinationOffset,
        if ((defaultMask and 4) != 0) 0 else startIndex,
        if ((defaultMask and 8) != 0) size else endIndex
    )
}

/**
 * Elements are separated by ", " and wrapped in "<" and ">", so [1, 2] becomes "<1, 2>".
 */
public fun <T, A : Appendable> Array<T>.g(
    destination: A,
    transform: ((T) -> CharSequence)?
): A {
    joinTo(destination, prefix = "<", postfix = ">", transform = transform)
    return destination
}

/**
 * Copies the first six elements to the start of destination; it throws if this array has fewer
 * than six or destination is shorter than six.
 */
public fun FloatArray.a(destination: FloatArray): FloatArray {
    return this.copyInto(destination, endIndex = 6)
}

public fun <T> Array<T>.h(prefix: CharSequence, postfix: CharSequence, transform: ((T) -> CharSequence)?): String {
    // With no separator, [1, 2] with prefix "(" and postfix ")" gives "(12)".
    return joinToString(separator = "", prefix = prefix, postfix = postfix, transform = transform)
}
