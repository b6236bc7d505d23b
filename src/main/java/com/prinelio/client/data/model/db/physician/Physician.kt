/*
 * Room entity for a physician, filled from a CMPhysician and able to derive a display name and a
 * Branch universal object from its stored fields.
 */
package com.prinelio.client.data.model.db.physician

import android.content.Context
import androidx.room.Entity
import androidx.room.PrimaryKey
import branch.createUniversalObject
import com.prinelio.client.data.model.cm.physician.CMPhysician
import io.branch.indexing.BranchUniversalObject

@Entity
data class Physician(
    @PrimaryKey val id: Int,
    val title: String?,
    val firstName: String,
    val lastName: String,
    val suffix: String?,
    val credentials: String?,
    val imageUrl: String?,
    val description: String?,
    val languages: List<String>,
    val specialties: List<String>?,
    val rating: Float?,
    val ratingCount: Int?,
) {
    /**
     * Maps nameTitle and nameSuffix to title and suffix, and takes the image from getImageUrl()
     * rather than a stored field.
     */
    constructor(cmPhysician: CMPhysician) : this(
        id = cmPhysician.id,
        title = cmPhysician.nameTitle,
        firstName = cmPhysician.firstName,
        lastName = cmPhysician.lastName,
        suffix = cmPhysician.nameSuffix,
        credentials = cmPhysician.credentials,
        imageUrl = cmPhysician.getImageUrl(),
        description = cmPhysician.description,
        languages = cmPhysician.languages,
        specialties = cmPhysician.specialties,
        rating = cmPhysician.rating,
        ratingCount = cmPhysician.ratingCount
    )

    /**
     * Builds the share object under the path doctors/<id>, passing the formatted name, description
     * and image URL.
     */
    fun getBranchObject(context: Context): BranchUniversalObject {
        return createUniversalObject(context, "doctors/$id", name, description, imageUrl)
    }

    /**
     * Recomputed on each read; a null or empty title, suffix or credentials is dropped along with
     * its separator, e.g. title "Dr.", Ann Lee, no suffix, credentials "MD" gives "Dr. Ann Lee,
     * MD".
     */
    val name: String get() {
        val namePrefix = if (title.isNullOrEmpty()) "" else "${title} "
        val nameSuffix = if (suffix.isNullOrEmpty()) "" else " ${suffix}"
        val credentialSuffix = if (credentials.isNullOrEmpty()) "" else ", ${credentials}"

        return "$namePrefix$firstName $lastName$nameSuffix$credentialSuffix"
    }
}
