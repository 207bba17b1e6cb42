/*
 * Carries one episode of a serial between Android components as a Parcelable. writeToParcel
 * flattens the eight properties into strings in declaration order, and CREATOR reads them back in
 * that same order, so the two lists must be changed together.
 */
package net.jalvatec.newplayer.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PlayerSerialProduct(
    val contentId: String,
    val title: String? = null,
    val serialSpecialTitle: String? = null,
    val serialSeason: String? = null,
    val serialPart: String? = null,
    val poster: String? = null,
    val nextEpisodeContentId: String? = null,
    val previousEpisodeContentId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerSerialProduct> = object : Parcelable.Creator<PlayerSerialProduct> {
            // Reads by position. The non-null assertion on the first string matches contentId,
            // which is never written as null.
            override fun createFromParcel(parcel: Parcel) = PlayerSerialProduct(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
            override fun newArray(size: Int) = arrayOfNulls<PlayerSerialProduct>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match createFromParcel exactly, or values shift into the wrong
        // fields.
        dest.writeString(contentId)
        dest.writeString(title)
        dest.writeString(serialSpecialTitle)
        dest.writeString(serialSeason)
        dest.writeString(serialPart)
        dest.writeString(poster)
        dest.writeString(nextEpisodeContentId)
        dest.writeString(previousEpisodeContentId)
    }
}
