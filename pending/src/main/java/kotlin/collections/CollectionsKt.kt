@file:JvmName("CollectionsKt")

package kotlin.collections

import app.availability.MaxComparator
import kotlin.PublishedApi
import kotlin.SinceKotlin

/**
 * Null for an empty iterable.
 */
@SinceKotlin("1.4")
public fun <T> Iterable<T>.g(): T? = maxWithOrNull(MaxComparator.comparator)

/**
 * Drops every element equal to the string "value".
 */
public fun <T> Iterable<T>.h(): List<Any?> = minus("value")

@SinceKotlin("1.2")
public fun <T> Iterable<T>.a(): List<List<T>> = chunked(999)

/**
 * Mask bits start at 2 here but at 1 in f, so a mask is not interchangeable between them.
 */
public fun <T, A : Appendable> Iterable<T>.d(
    destination: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    transform: ((T) -> CharSequence)?,
    defaultMask: Int
): A {
    // Each set bit of defaultMask replaces the matching argument with joinTo's default;
    // without those bits the limit is 0 and the truncation marker is written as "null"
    joinTo(
        buffer = destination,
        separator = if ((defaultMask and 2) != 0) ", " else separator,
        prefix = if ((defaultMask and 4) != 0) "" else prefix,
        postfix = if ((defaultMask and 8) != 0) "" else postfix,
        limit = if ((defaultMask and 16) != 0) -1 else 0,
        truncated = if ((defaultMask and 32) != 0) "..." else "null",
        transform = if ((defaultMask and 64) != 0) null else transform
    )
    return destination
}

public fun <T> Iterable<T>.f(
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    transform: ((T) -> CharSequence)?,
    defaultMask: Int
): String {
    // Each set bit of defaultMask replaces the matching argument with joinToString's default;
    // without those bits the limit is 0 and the truncation marker is written as "null"
    return joinToString(
        if ((defaultMask and 1) != 0) ", " else separator,
        if ((defaultMask and 2) != 0) "" else prefix,
        if ((defaultMask and 4) != 0) "" else postfix,
        if ((defaultMask and 8) != 0) -1 else 0,
        if ((defaultMask and 16) != 0) "..." else "null",
        if ((defaultMask and 32) != 0) null else transform
    )
}

/**
 * The size for a Collection, otherwise 10 as a capacity guess.
 */
@PublishedApi
internal fun <T> Iterable<T>.b(): Int = collectionSizeOrDefault(10)

public fun <T> Iterable<T>.e(): String {
    // No limit, so nothing is truncated: [1, 2] becomes "<1, 2>".
    val tmp = joinToString(", ", "<", ">", -1, "...", null)
    return tmp
}

public fun <T> List<T>.c(): List<T> {
    // Empty for an empty or single-element list.
    return dropLast(1)
}
