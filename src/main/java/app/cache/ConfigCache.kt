/*
 * Stores the app config through ConfigDao and reads parts of it back. As a JsonFileCache it names
 * its model class and file, and importData passes each imported CMConfig to saveConfig. The
 * getters query the DAO on every call, with no copy held here, and throw if the map detail is
 * absent.
 */
package app.cache

import app.place.db.ConfigDao
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.cm.config.CMConfig
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.db.map.MapCameraPosition
import java.io.File

class ConfigCache(
    val configDao: ConfigDao,
    sharedPreferencesStash: AppConfigStore
) : JsonFileCache<CMConfig>(sharedPreferencesStash) {

    override val modelClass = CMConfig::class.java
    override val fileName = "config.json"

    suspend fun saveConfig(config: CMConfig) {
        // Clearing first keeps data from an earlier config out of the stored result.
        configDao.clearAll()
        configDao.saveCMConfig(config)
    }

    /**
     * The update time is multiplied by 1000, so 3600 gives 3,600,000 milliseconds; this throws if
     * none is stored.
     */
    suspend fun getTtlMillis() = configDao.getUpdateTime()!! * 1000L

    override suspend fun importData(`object`: CMConfig, file: File) = saveConfig(`object` as CMConfig)

    suspend fun getDefaultPlaceIds(): Set<Int> = configDao.getMapDetail()!!.defaultPlaceIds
    suspend fun getSortType(): SortType = SortType.fromConfigParam(configDao.getCountry())
    suspend fun getZoom(): Float = getCameraPosition().zoom
    suspend fun getCameraPosition(): MapCameraPosition = configDao.getMapDetail()!!.cameraPosition
    suspend fun getLatLng(): LatLng = getCameraPosition().let { LatLng(it.lat, it.lon) }
}
