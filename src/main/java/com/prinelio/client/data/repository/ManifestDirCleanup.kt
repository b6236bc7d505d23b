/*
 * Lists manifestDir and recursively deletes each subdirectory whose name differs from keep's name;
 * plain files stay, and a null listing does nothing.
 */
package com.prinelio.client.data.repository

import java.io.File

/**
 * Deletes any sibling manifest directories other than [keep].
 */
class ManifestDirCleanup(private val repository: ManifestRepository, private val keep: File) {

    suspend operator fun invoke() {
        repository.manifestDir.listFiles()
            ?.filter { it.isDirectory }
            ?.filter { it.getName() != keep.getName() }
            ?.forEach { it.deleteRecursively() }
    }
}
