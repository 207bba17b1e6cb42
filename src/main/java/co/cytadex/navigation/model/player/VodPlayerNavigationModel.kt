/*
 * Holds an alias and a kids-mode flag and flattens them into an Android Parcel as a string
 * followed by an int, which the CREATOR companion reads back in that order.
 */
package co.cytadex.navigation.model.player

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VodPlayerNavigationModel(
    val alias: String,
    val isKidsMode: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alias)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isKidsMode) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VodPlayerNavigationModel> {
        override fun createFromParcel(parcel: Parcel): VodPlayerNavigationModel {
            return VodPlayerNavigationModel(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VodPlayerNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
