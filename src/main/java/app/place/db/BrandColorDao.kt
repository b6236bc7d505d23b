/*
 * Room access to the brand_colors table: look up one color by name, upsert any number of colors,
 * or empty the table.
 */
package app.place.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinelio.client.data.model.db.brand.BrandColor

@Dao
interface BrandColorDao {

    /**
     * Returns null when no row has this name.
     */
    @Query("SELECT * FROM brand_colors WHERE name=:name")
    suspend fun getColorByName(name: String) : BrandColor?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg color: BrandColor)

    @Query("DELETE FROM brand_colors")
    suspend fun clearAll()

}
