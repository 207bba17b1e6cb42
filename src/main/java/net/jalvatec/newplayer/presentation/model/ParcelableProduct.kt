/*
 * Carries a content item's id and display details (titles, season, part, poster and the
 * neighbouring episode ids) across Android Parcel boundaries. writeToParcel and createFromParcel
 * must keep the same field order, because the parcel stores eight strings with no names or tags.
 */
package net.jalvatec.newplayer.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ParcelableProduct(
    val contentId: String,
    val title: String? = null,
    val serialSpecialTitle: String? = null,
    val serialSeason: String? = null,
    val serialPart: String? = null,
    val poster: String? = null,
    val nextEpisodeContentId: String? = null,
    val previousEpisodeContentId: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in createFromParcel, so a new field has to go at
     * the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
        out.writeString(title)
        out.writeString(serialSpecialTitle)
        out.writeString(serialSeason)
        out.writeString(serialPart)
        out.writeString(poster)
        out.writeString(nextEpisodeContentId)
        out.writeString(previousEpisodeContentId)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableProduct> {
        override fun createFromParcel(parcel: Parcel): ParcelableProduct {
            return ParcelableProduct(
                contentId = parcel.readString()!!,
                title = parcel.readString(),
                serialSpecialTitle = parcel.readString(),
                serialSeason = parcel.readString(),
                serialPart = parcel.readString(),
                poster = parcel.readString(),
                nextEpisodeContentId = parcel.readString(),
                previousEpisodeContentId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ParcelableProduct?> {
            return arrayOfNulls(size)
        }
    }
}
