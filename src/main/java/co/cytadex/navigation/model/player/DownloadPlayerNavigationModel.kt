/*
 * Holds what a player needs for a downloaded item, from nid through title plus a clip flag, and
 * flattens it into a Parcel. writeToParcel writes an int, then five strings, then an int for
 * isClip, and the creator reads exactly that sequence back.
 */
package co.cytadex.navigation.model.player

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DownloadPlayerNavigationModel(
    val nid: Int,
    val alias: String? = null,
    val quality: String,
    val playUri: String,
    val poster: String? = null,
    val title: String,
    val isClip: Boolean,
) : Parcelable {
    class DownloadPlayerNavigationModelCreator : Parcelable.Creator<DownloadPlayerNavigationModel> {
        /**
         * Only alias and poster may come back null; quality, playUri and title use !! and throw if
         * a null was stored.
         */
        override fun createFromParcel(parcel: Parcel) =
            DownloadPlayerNavigationModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt()!=0
            )

        override fun newArray(size: Int): Array<DownloadPlayerNavigationModel?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nid)
        dest.writeString(alias)
        dest.writeString(quality)
        dest.writeString(playUri)
        dest.writeString(poster)
        dest.writeString(title)
        // Stored as 1 or 0; the creator turns any nonzero int back into true.
        dest.writeInt(if (isClip) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadPlayerNavigationModel> = DownloadPlayerNavigationModelCreator()
    }
}
