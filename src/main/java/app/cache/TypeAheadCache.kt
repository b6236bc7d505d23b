/*
 * Keeps typeahead suggestions in a database through the DAO, and up to ten recent searches in
 * preferences as JSON. Importing the typeahead file replaces every stored suggestion and empties
 * both in-memory caches. Recent searches are read from preferences only while the list is empty.
 * Each read keeps the entries with a negative id, and the entries whose link URL still matches the
 * stored suggestion with the same id.
 */
package app.cache

import android.util.SparseArray
import androidx.core.content.edit
import androidx.core.util.containsKey
import app.place.db.TypeAheadSuggestionDao
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.cm.action.CMTypeAheadSuggestion
import com.prinelio.client.data.model.db.action.TypeAheadSuggestion
import java.io.File
import logging.Logger

class TypeAheadCache(
    val typeAheadDao: TypeAheadSuggestionDao,
    stash: AppConfigStore
) : JsonFileCache<Array<CMTypeAheadSuggestion>>(stash) {
    override val modelClass = Array<CMTypeAheadSuggestion>::class.java
    override val fileName = "typeahead.json"

    /**
     * Also stores null for ids the DAO did not find, so each missing id is queried only once until
     * replaceSuggestions clears the cache.
     */
    val suggestionsById = SparseArray<TypeAheadSuggestion?>()
    var recentSearches: MutableList<TypeAheadSuggestion> = mutableListOf()

    override suspend fun importData(data: Array<CMTypeAheadSuggestion>, file: File){
        replaceSuggestions(data)
    }

    /**
     * Blank labels are ignored. Any entry with the same label is dropped, the rest are cut to
     * nine, and the new entry goes first. The list therefore holds at most ten entries with no
     * repeated label: with ten distinct labels, the oldest entry falls off.
     */
    fun addRecentSearch(suggestion: TypeAheadSuggestion){
        if(suggestion.actionLink.label.isNotBlank()){
            recentSearches =
                recentSearches.filter { it.actionLink.label != suggestion.actionLink.label }
                    .take(9).toMutableList()
            recentSearches.add(0, suggestion)
            saveRecentSearches()
        }
    }

    /**
     * Emptying recentSearches here does not touch preferences, so the next loadRecentSearches
     * reads and filters the stored JSON against the new rows.
     */
    suspend fun replaceSuggestions(suggestions: Array<CMTypeAheadSuggestion>){
        suggestionsById.clear()
        recentSearches.clear()

        typeAheadDao.clearSuggestions()
        val newValues = suggestions.map { TypeAheadSuggestion(it) }
        typeAheadDao.insertSuggestions(newValues)
    }

    /**
     * JSON that cannot be read is logged and leaves the list empty. The filtered result is written
     * back, so dropped entries also leave preferences.
     */
    suspend fun loadRecentSearches(): List<TypeAheadSuggestion>{
        if(recentSearches.isEmpty()) {
            val searchesJson: String? = stash.preferences.getString(RECENT_SEARCHES_KEY, null)
            searchesJson?.let {
                try {
                    recentSearches = jacksonObjectMapper().readValue(
                        searchesJson,
                        object : TypeReference<List<TypeAheadSuggestion>>() {})
                        .filter {
                            if(it.id < 0){
                                /* Searches with a negative id are kept without verification. */
                                true
                            }else{
                                //Otherwise keep the search only if its link still matches the stored suggestion's link.
                                isDuplicateSearch(it)
                            }
                        }.toMutableList()
                    saveRecentSearches()
                } catch (e: Exception) {
                    Logger.info("Exception while restoring recent searches:\n$e")
                }
            }
        }

        return recentSearches.toList()
    }

    suspend fun loadSuggestion(id: Int): TypeAheadSuggestion?{
        return if(suggestionsById.containsKey(id)){
            suggestionsById[id]
        }else{
            val suggestion = typeAheadDao.getSuggestionById(id)
            suggestionsById.put(id, suggestion)
            suggestion
        }
    }

    /**
     * An id the DAO cannot find gives false, so that search is dropped.
     */
    suspend fun isDuplicateSearch(search: TypeAheadSuggestion): Boolean{
        return loadSuggestion(search.id)?.let{suggestion ->
            suggestion.actionLink.url == search.actionLink.url
        } ?: false
    }


    /**
     * An empty list writes null, which SharedPreferences treats as removing the key.
     */
    fun saveRecentSearches(){
        val toSave: String? = if(recentSearches.isEmpty()){
            null
        }else{
            jacksonObjectMapper().writeValueAsString(recentSearches)
        }
        stash.preferences.edit {
            putString(RECENT_SEARCHES_KEY, toSave)
        }
    }

    companion object{
        const val RECENT_SEARCHES_KEY = "searches"
    }
}
