package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.place.detail.CMStreetAddress

/**
 * A data class containing the address of a [Place].
 *
 * @property street The street.
 * @property suite The suite, if present.
 * @property city The city name.
 * @property state The state.
 * @property postalCode The postal code.
 */
data class StreetAddress(
        val street: String,
        val suite: String?,
        val city: String,
        val state: String,
        val postalCode: String
) {

    // Secondary constructor
    constructor(cmStreetAddress: CMStreetAddress) : this(
            street = cmStreetAddress.street,
            suite = cmStreetAddress.suite,
            city = cmStreetAddress.city,
            state = cmStreetAddress.state,
            postalCode = cmStreetAddress.zipcode
    )
}
