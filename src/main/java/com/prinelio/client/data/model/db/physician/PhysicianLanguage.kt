/*
 * Plain value pairing a language code with its display label.
 */
package com.prinelio.client.data.model.db.physician

data class PhysicianLanguage(
    val code: String,
    val label: String
)
