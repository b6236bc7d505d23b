package app.address

import com.prinelio.client.data.model.db.place.StreetAddress

/** The address as three display lines: street, suite (if any), and "city, state postal code". */
fun StreetAddress.toAddressTriple(): Triple<String?, String?, String?> =
    Triple(street, suite, "$city, $state $postalCode")
