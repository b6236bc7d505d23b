/*
 * Models the parsed content manifest and builds a language's file set: that language's files, then
 * English files with names not yet present, then all map files.
 */
package com.prinelio.client.data.model.cm.manifest

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMManifest(
    @JsonProperty("schema_version") val schemaVersion: Int,
    @JsonProperty("supported_languages") val supportedLanguages: Set<String>,
    val version: Int,
    @JsonProperty("mobile_zst_url") val zstUrl: String,
    val languages: List<CMLanguage>,
    val maps: List<CMFileData>
) {
    private fun addFilesForLanguage(files: MutableList<CMFileData>, languageCode: String) {
        languages.find { it.language == languageCode }?.let {
            // Skip files already provided by an earlier language
            files.addAll(it.data.filter { file -> files.none { existing -> existing.name == file.name } })
        }
    }

    internal fun getFileList(language: String): List<CMFileData> {
        val files = mutableListOf<CMFileData>()

        addFilesForLanguage(files, language)
        // English fills in names the requested language lacks; the check keeps English from being
        // added twice.
        if (language != "en") {
            addFilesForLanguage(files, "en")
        }

        // Maps are added without the name check, so a map may share a language file's name.
        files.addAll(maps)

        return files
    }

    internal fun getFileMap(language: String): Map<String, String> {
        val files = mutableMapOf<String, String>()
        getFileList(language).forEach {
            // When names repeat, the later entry's etag replaces the earlier one.
            files[it.name] = it.etag
        }
        return files
    }

}
