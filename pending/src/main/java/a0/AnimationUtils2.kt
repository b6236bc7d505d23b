package a0

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

object AnimationUtils2 {

    private val mapper = jacksonObjectMapper()

    /**
     * Reads [json] as a JSON object (a Map) or else a JSON array (a List); anything else, null
     * included, comes back as given.
     */
    fun parseJson(json: String?): Any? =
        try {
            mapper.readValue(json, Map::class.java)
        } catch (e: Exception) {
            try {
                mapper.readValue(json, List::class.java)
            } catch (e: Exception) {
                json
            }
        }
}
