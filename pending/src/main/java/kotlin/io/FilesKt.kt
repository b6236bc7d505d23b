/*
 * One-call file helpers that read or write whole text, append text, and copy to a target,
 * overwriting it.
 */
@file:JvmName("FilesKt")

package kotlin.io

import java.io.File
import java.io.IOException

fun File.c(): String {
    return readText()
}

fun File.d(text: String) {
    writeText(text)
}

@Throws(IOException::class)
fun File.a(text: String) {
    appendText(text)
}

fun File.b(target: File): File {
    return copyTo(target, overwrite = true)
}
