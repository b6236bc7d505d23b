/*
 * Loads a named JSON file from a directory at most once per recorded name. Subclasses supply the
 * model class, the file name and how to import the parsed value; loadFile parses the file, hands
 * the value to importData, and then marks the name as loaded.
 */
package app.cache

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

abstract class JsonFileCache<T>(val stash: AppConfigStore) {
    abstract val modelClass: Class<T>
    abstract val fileName: String
    abstract suspend fun importData(data: T, file: File)

    /**
     * Returns true at once if the name is already in the loaded set. Any exception from opening,
     * parsing or importData is logged and gives false, and the name is then not marked as loaded.
     */
    suspend fun loadFile(file: File): Boolean{
        if (stash.preferences.getStringSet("loadedManifestFiles", null)?.contains(fileName) == true) {
            return true
        }

        val startTime = System.currentTimeMillis()
        Logger.info("Loading $fileName")

        return try{
            val data: T = withContext(Dispatchers.IO) {
                val stream = BufferedInputStream(FileInputStream(File(file, fileName)))
                jacksonObjectMapper().readValue(stream, modelClass)
            }

            importData(data, file)
            stash.setFileLoaded(fileName,true)
            Logger.info("$fileName loaded in ${System.currentTimeMillis() - startTime} ms")
            true
        }catch (e: Exception){
            Logger.error("Missing or bad data in $fileName, ERROR:$e")
            false
        }
    }
}
