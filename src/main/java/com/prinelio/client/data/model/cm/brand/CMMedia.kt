/*
 * Maps the JSON keys image_url and video_url into a Parcelable, so instances can travel in Bundles
 * or Intents; only the video URL may be null.
 */
package com.prinelio.client.data.model.cm.brand

import android.annotation.SuppressLint
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressLint("ParcelCreator")
@Parcelize
data class CMMedia(
    @JsonProperty("image_url")
    val imageUrl: String,
    @JsonProperty("video_url")
    val videoUrl: String?,
) : Parcelable
