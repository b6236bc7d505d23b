/*
 * Declares suspend lookup of one type-ahead suggestion by id, bulk insertion, and a full clear.
 */
package app.place.db

import com.prinelio.client.data.model.db.action.TypeAheadSuggestion

public interface TypeAheadSuggestionDao {
  public suspend fun getSuggestionById(id: Int): TypeAheadSuggestion

  public suspend fun insertSuggestions(mapTypeAheadSuggestions: List<TypeAheadSuggestion>)

  public suspend fun clearSuggestions()
}
