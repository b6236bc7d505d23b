/*
 * Defines a store for physician data and supplies two default methods built on the abstract insert
 * and clear methods that implementers provide. savePhysicianData turns one CMPhysicianData payload
 * into row lists and writes them. For each physician it builds location, action and media rows
 * keyed by that physician's id. clearAll calls every clear method.
 */
package app.place.db

import com.prinelio.client.data.model.cm.physician.CMPhysicianData
import com.prinelio.client.data.model.db.physician.FullTorbeTec
import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.data.model.db.physician.PhysicianAction
import com.prinelio.client.data.model.db.physician.PhysicianActionType
import com.prinelio.client.data.model.db.physician.PhysicianLanguage
import com.prinelio.client.data.model.db.physician.PhysicianMedia
import com.prinelio.client.data.model.db.physician.PhysicianSpecialty
import com.prinelio.client.data.model.db.physician.PhysicianWithLocations
import com.prinelio.client.data.model.db.physician.PracticeLocation

interface PhysicianDataSource {
    /**
     * Actions, list-view actions and badges all become PhysicianAction rows and differ only in
     * their PhysicianActionType. A caller has to filter on that type to tell them apart.
     */
    suspend fun savePhysicianData(data: CMPhysicianData) {
        val physicians = data.physicians.map { Physician(it) }
        val locations = arrayListOf<PracticeLocation>()
        val actions = arrayListOf<PhysicianAction>()
        val media = arrayListOf<PhysicianMedia>()
        for(physician in data.physicians) {
            actions.addAll(physician.actionsInListView.map {
                PhysicianAction(physician.id, it, PhysicianActionType.ACTION_IN_LIST)
            })
            actions.addAll(physician.actions.map {
                PhysicianAction(physician.id, it, PhysicianActionType.ACTION)
            })
            actions.addAll(physician.badges.map {
                PhysicianAction(physician.id, it, PhysicianActionType.BADGE)
            })
            locations.addAll(physician.locations.map { PracticeLocation(physician.id, it) } )
            // The first media item of each physician is skipped. A physician with 3 media items
            // yields 2 rows, and one with 0 or 1 items yields none.
            media.addAll(physician.media.drop(1).map { PhysicianMedia(physician.id, it) })
        }

        // Physician rows are written first, before the location, action and media rows that carry
        // physician ids.
        insertPhysicians(physicians)
        insertLocations(locations)
        insertActions(actions)
        insertMedia(media)

        // Specialties and languages come from top-level lists in the payload, not from each
        // physician, so they are written once per save.
        val specialties = data.specialties.map { PhysicianSpecialty(it) }
        insertSpecialties(specialties)

        val languages = data.languages.map { PhysicianLanguage(it.code, it.label) }
        insertLanguages(languages)
    }

    suspend fun countPhysicians(): Int

    suspend fun insertPhysicians(physicians: List<Physician>)

    suspend fun insertActions(actions: List<PhysicianAction>)

    suspend fun insertLanguages(languages: List<PhysicianLanguage>)

    suspend fun insertMedia(media: List<PhysicianMedia>)
    suspend fun insertLocations(locations: List<PracticeLocation>)

    suspend fun getPhysician(pid: Int): Physician
    suspend fun getPhysiciansWithLocations(pids: List<Int>): Array<PhysicianWithLocations>
    suspend fun getPhysicianWithLocations(pid: Int): PhysicianWithLocations
    suspend fun getLocations(pid: Int): Array<PracticeLocation>
    suspend fun getFullDetail(pid: Int): FullTorbeTec
    suspend fun getLocation(id: Int): PracticeLocation
    suspend fun getLanguages(): Array<PhysicianLanguage>

    suspend fun clearLanguages()
    suspend fun clearPhysicians()
    suspend fun clearLocations()
    suspend fun clearActions()
    suspend fun clearMedia()

    suspend fun insertSpecialties(specialties: List<PhysicianSpecialty>)

    suspend fun getSpecialties(): Array<PhysicianSpecialty>
    suspend fun clearSpecialties()

    /**
     * Languages and the rows that carry physician ids are cleared first, and physicians are
     * cleared last.
     */
    suspend fun clearAll(){
        this.clearLanguages()
        clearActions()
        clearMedia()
        clearSpecialties()
        clearLocations()
        clearPhysicians()
    }
}
