/*
 * Room access to four configuration tables (config, about, ips_config and map_detail), each read
 * through queries that return one value or one row. saveCMConfig splits a single CMConfig into one
 * row per table and writes them all in one transaction. clearAll empties all four tables in a
 * transaction of its own. Both use the per-table insert and delete methods declared above them.
 */
package app.place.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.prinelio.client.data.model.cm.config.CMConfig
import com.prinelio.client.data.model.db.config.About
import com.prinelio.client.data.model.db.config.Config
import com.prinelio.client.data.model.db.config.IpsConfig
import com.prinelio.client.data.model.db.map.MapDetail

@Dao
interface ConfigDao {

    //----- 'config' table -----//

    @Query("SELECT version FROM config")
    suspend fun getVersion(): Int

    /**
     * Nullable, so an empty config table or a null column gives null.
     */
    @Query("SELECT updatePerformedAt FROM config")
    suspend fun getUpdateTime(): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConfig(config: Config)

    @Query("DELETE FROM config")
    suspend fun deleteConfigs()

    //----- 'about' table -----//

    @Query("SELECT language FROM about")
    suspend fun getLanguage(): String?

    @Query("SELECT region FROM about")
    suspend fun getRegion(): String?

    @Query("SELECT country FROM about")
    suspend fun getCountry(): String?

    @Query("SELECT * FROM about")
    suspend fun getAbout(): About?

    @Query("DELETE FROM about")
    suspend fun clearAbout()

    /**
     * REPLACE overwrites an existing About row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAbout(about: About)

    //----- 'ips_config' table -----//

    @Query("SELECT * FROM ips_config")
    suspend fun getIpsConfig(): IpsConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveIpsConfig(ipsConfig: IpsConfig)

    @Query("DELETE FROM ips_config")
    suspend fun clearIpsConfig()

    //----- 'map_detail' table -----//

    @Query("SELECT * FROM map_detail")
    suspend fun getMapDetail(): MapDetail?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMapDetail(mapDetail: MapDetail)

    @Query("DELETE FROM map_detail")
    suspend fun clearMapDetail()

    //----- all tables -----//

    @Transaction
    suspend fun saveCMConfig(config: CMConfig) {
        // Each row model is built from its own part of the CMConfig, and the map row combines the
        // map with its markers. Because the method is @Transaction, a failure in a later write
        // rolls back the earlier ones.
        insertConfig(Config(config))
        saveAbout(About(config.about))
        saveIpsConfig(IpsConfig(config.ips))
        saveMapDetail(MapDetail(config.map, config.mapMarkers))
    }

    @Transaction
    suspend fun clearAll() {
        // One transaction, so a reader never sees some tables cleared while others still hold old
        // data.
        deleteConfigs()
        clearAbout()
        clearIpsConfig()
        clearMapDetail()
    }

}
