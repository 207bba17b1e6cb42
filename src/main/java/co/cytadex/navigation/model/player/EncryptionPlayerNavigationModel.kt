/*
 * Carries player screen arguments through an Android Parcel: writeToParcel flattens the seven
 * fields in a fixed order, and the CREATOR companion reads them back in that same order to rebuild
 * the model.
 */
package co.cytadex.navigation.model.player

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class EncryptionPlayerNavigationModel(
    val nid: Int,
    val alias: String? = null,
    val quality: String,
    val playUri: String,
    val poster: String? = null,
    val title: String,
    val isClip: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nid)
        dest.writeString(alias)
        dest.writeString(quality)
        dest.writeString(playUri)
        dest.writeString(poster)
        dest.writeString(title)
        // The flag travels as 1 or 0, and the reader takes any nonzero int as true.
        dest.writeInt(if (isClip) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EncryptionPlayerNavigationModel> {
        /**
         * Reads must follow the order in writeToParcel, and the non-null assertions throw if a
         * required string reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): EncryptionPlayerNavigationModel =
            EncryptionPlayerNavigationModel(
                nid = parcel.readInt(),
                alias = parcel.readString(),
                quality = parcel.readString()!!,
                playUri = parcel.readString()!!,
                poster = parcel.readString(),
                title = parcel.readString()!!,
                isClip = parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<EncryptionPlayerNavigationModel?> =
            arrayOfNulls(size)
    }
}
