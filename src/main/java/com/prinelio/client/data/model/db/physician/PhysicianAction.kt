/*
 * Room entity attaching an ActionLink, stored as embedded columns, and a PhysicianActionType to a
 * physician through physicianId.
 */
package com.prinelio.client.data.model.db.physician

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.prinelio.client.data.model.cm.action.CMActionLink
import com.prinelio.client.data.model.db.action.ActionLink

@Entity
data class PhysicianAction(
    val physicianId: Int,
    @Embedded
    val actionLink: ActionLink,
    val type: PhysicianActionType
) {

    /**
     * Converts the CMActionLink into an ActionLink before storing.
     */
    constructor(physicianId: Int, cmActionLink: CMActionLink, type: PhysicianActionType) : this(
        physicianId, ActionLink(cmActionLink), type
    )

    /**
     * 0 lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
