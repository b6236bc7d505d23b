package com.prinelio.client.data.repository

import java.io.File

/** Filters a directory listing to include only subdirectories. */
object DirectoryFilter : (File) -> Boolean {
    /**
     * Plain files and paths that do not exist both return false.
     */
    override operator fun invoke(file: File): Boolean = file.isDirectory
}
