package com.prinelio.client.data.repository

import java.io.File

/** Parses a directory name as an integer version number, returning null if non-numeric. */
object NumericDirectoryParser : (File) -> Int? {
    /**
     * Names like "-1" or "007" parse, while too many digits give null.
     */
    override operator fun invoke(file: File): Int? = file.name.toIntOrNull()
}
