/*
 * Room access to the curated_list, curated_section and curated_place tables. insertCuratedLists
 * flattens nested lists into rows for all three tables, numbering the sections, and writes them in
 * one transaction. getListWithSections reads one list back by cmsId, with its sections attached
 * through a Room relation. clearAll empties all three tables together.
 */
package app.place.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.prinelio.client.data.model.cm.curated.CMCuratedList
import com.prinelio.client.data.model.db.place.CuratedList
import com.prinelio.client.data.model.db.place.CuratedListWithSections
import com.prinelio.client.data.model.db.place.CuratedPlace
import com.prinelio.client.data.model.db.place.CuratedSection

@Dao
interface CuratedDao {

    // --- 'curated_list' table ---//

    @Transaction
    @Query("SELECT * FROM curated_list WHERE cmsId=:cmsId")
    suspend fun getListWithSections(cmsId: Int): CuratedListWithSections?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLists(lists: Array<CuratedList>)

    @Query("DELETE FROM curated_list")
    suspend fun clearLists()

    // --- 'curated_section' table ---//

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSections(sections: Array<CuratedSection>)

    @Query("DELETE FROM curated_section")
    suspend fun clearSections()

    // --- 'curated_place' table ---//

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlaces(places: Array<CuratedPlace>)

    @Query("DELETE FROM curated_place")
    suspend fun clearPlaces()

    //----- shared tables -----//

    @Transaction
    suspend fun insertCuratedLists(lists: Array<CMCuratedList>) {
        // One row per list. The nested sections and places are flattened separately in the loop
        // below.
        val curatedLists = lists.map { CuratedList(it) }

        // If the lists or their sections are empty, these stay empty and the inserts below write
        // nothing.
        val sections = ArrayList<CuratedSection>()
        val places = ArrayList<CuratedPlace>()
        // running section position across all lists
        var sPosition = -1
        for (listEntity in lists) {
            for (sectionEntity in listEntity.sections) {
                // The counter is not reset per list. With two lists of 2 and 3 sections, the
                // sections get 0, 1, then 2, 3, 4, so each number is unique within one call.
                sPosition++
                places.addAll(sectionEntity.places.map { CuratedPlace(it, sPosition) })
                // Each place carries the same number as its section, which ties the place to that
                // section.
                sections.add(CuratedSection(sPosition, listEntity.id, sectionEntity))
            }
        }

        // All three inserts run in one transaction, so either the whole batch is stored or none of
        // it.
        insertLists(curatedLists.toTypedArray())
        insertSections(sections.toTypedArray())
        insertPlaces(places.toTypedArray())
    }

    @Transaction
    suspend fun clearAll() {
        // One transaction, so no table is left holding rows whose related rows are gone.
        clearLists()
        clearSections()
        clearPlaces()
    }

}
