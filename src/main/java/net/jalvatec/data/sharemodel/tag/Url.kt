/*
 * Parcelable wrapper around one non-null url string, whose parcel holds only that string, which
 * lets Tag embed Url elements by calling writeToParcel and createFromParcel directly.
 */
package net.jalvatec.data.sharemodel.tag

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Url(
    val url: String
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<Url> {
        override fun createFromParcel(parcel: Parcel): Url {
            return Url(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Url?> {
            return arrayOfNulls(size)
        }
    }
}
