/*
 * Declares suspend reads, bulk inserts and a full clear for stored environments.
 */
package app.place.db

import com.prinelio.client.data.model.db.environment.Environment

public interface EnvironmentDao {
  public suspend fun getEnvironments(): Array<Environment>

  public suspend fun insertEnvironments(environment: List<Environment>)

  public suspend fun clearEnvironments()
}
