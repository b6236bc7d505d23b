/*
 * Turns downloaded brand color entries into database rows and resolves Android color resources
 * against them, with two in-memory caches in front. storeColors parses every value with
 * parseColor, replaces all stored rows and empties both caches, so later lookups read the new
 * rows. resolveColor fills colorsByLabel the first time each entry name is asked for.
 * loadThemeColors builds the three theme colors through resolveColor once and keeps them until the
 * next store.
 */
package app.cache

import android.content.Context
import androidx.core.content.ContextCompat
import app.place.db.BrandColorDao
import android.graphics.Color.parseColor as toColorInt
import androidx.compose.ui.graphics.Color as toThemeColor
import com.prinelio.client.data.model.cm.brand.CMColor
import com.prinelio.client.data.model.db.brand.BrandColor
import com.prinelio.client.data.model.local.brand.BrandThemeColors
import com.jhu.findmyway2.R
import dagger.Lazy
import java.io.File

/**
 * Caches the brand colors in the database and resolves color resources to brand colors.
 *
 * A color resource is looked up by its resource entry name (for example R.color.primary looks up
 * the entry named "primary"). When the brand defines no such color, the resource's own color is used.
 */
class ColorCache(
    private val contextProvider: Lazy<Context>,
    private val colorDao: BrandColorDao,
    sharedPreferencesStash: AppConfigStore,
) : JsonFileCache<Array<CMColor>>(sharedPreferencesStash) {
    override val modelClass: Class<Array<CMColor>> = Array<CMColor>::class.java

    override val fileName: String = "colors.json"

    override suspend fun importData(
        data: Array<CMColor>,
        file: File,
    ) = storeColors(data)

    private var themeColors: BrandThemeColors? = null
    private val colorsByLabel = mutableMapOf<String, Int>()

    suspend fun storeColors(colors: Array<CMColor>) {
        // Both caches are emptied before parsing, so even when parseColor throws on a bad value
        // they are rebuilt from whatever rows the database then holds.
        colorsByLabel.clear()
        themeColors = null
        val brandColors =
            ArrayList<BrandColor>(colors.size).also { list ->
                colors.forEach { color ->
                    list.add(
                        BrandColor(
                            color.label,
                            toColorInt(color.value),
                        ),
                    )
                }
            }.toTypedArray()
        // Clearing before inserting leaves the table holding only the labels in this array; a
        // label left out of the new data then falls back to its resource color.
        colorDao.clearAll()
        colorDao.insertAll(*brandColors)
    }

    suspend fun loadThemeColors(): BrandThemeColors {
        // This is null until the first call and again after each storeColors, so the theme is
        // rebuilt from the current colors.
        themeColors?.let { return it }
        val primary = toThemeColor(resolveColor(R.color.primary))
        // The secondary theme color is resolved from the first_accent entry name.
        val secondary = toThemeColor(resolveColor(R.color.first_accent))
        val tertiary = toThemeColor(resolveColor(R.color.tertiary))
        val colors =
            BrandThemeColors(
                primary,
                secondary,
                tertiary,
            )
        themeColors = colors
        return colors
    }

    suspend fun resolveColor(colorRes: Int): Int {
        val label = contextProvider.get().resources.getResourceEntryName(colorRes)
        // A fallback resource color is cached under the label as well, so the database is not
        // asked again for that label until storeColors clears the map.
        colorsByLabel[label]?.let { return it }
        val color =
            colorDao.getColorByName(label)?.value ?: run {
                ContextCompat.getColor(contextProvider.get(), colorRes)
            }
        colorsByLabel[label] = color
        return color
    }
}
