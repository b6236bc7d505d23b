package com.prinelio.client.data.repository

import java.io.File

/** Loads color data from [file] into Room via the color repository. */
class ColorRepositoryLoad(private val repository: ManifestRepository, private val file: File) {

    /**
     * The color repository is fetched only when invoked, not at construction.
     */
    suspend operator fun invoke() = repository.colorRepository.get().loadFile(file)
}
