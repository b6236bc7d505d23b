/*
 * Holds a street address as an immutable data class; only suite may be null.
 */
package com.prinelio.client.data.model.cm.place.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * JSON properties other than these five are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMStreetAddress constructor(
  val street: String,
  val suite: String?,
  val city: String,
  val state: String,
  val zipcode: String,
)
