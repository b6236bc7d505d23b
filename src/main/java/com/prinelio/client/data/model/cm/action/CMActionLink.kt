/*
 * Carries a labelled link with optional short label, icon URL and tint color, built by Jackson
 * from JSON and storable in a Parcel. writeToParcel and the private Parcel constructor share one
 * field order, and CREATOR routes rebuilding to that constructor.
 */
package com.prinelio.client.data.model.cm.action

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@SuppressLint("ParcelCreator")
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMActionLink(
    val label: String,
    @param:JsonProperty("short_label") val shortLabel: String? = null,
    @param:JsonProperty("icon_image_url") val iconImageUrl: String? = null,
    @param:JsonProperty("icon_tint_color") val iconTintColor: String? = null,
    val url: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in the Parcel constructor, since Parcel strings carry
     * no keys.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(shortLabel)
        parcel.writeString(iconImageUrl)
        parcel.writeString(iconTintColor)
        parcel.writeString(url)
    }

    class Creator : Parcelable.Creator<CMActionLink> {
        override fun createFromParcel(`in`: Parcel): CMActionLink {
            return CMActionLink(`in`)
        }

        override fun newArray(size: Int): Array<CMActionLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android's Parcelable lookup
         * expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CMActionLink> = Creator()
    }

    /**
     * The !! reads hold for parcels from writeToParcel, because label and url are written
     * non-null.
     */
    private constructor(parcel: Parcel) : this(
        label = parcel.readString()!!,
        shortLabel = parcel.readString(),
        iconImageUrl = parcel.readString(),
        iconTintColor = parcel.readString(),
        url = parcel.readString()!!
    ) {
    }
}
