/*
 * MovieDetailsInfo holds a title, a value and a Type tag, and flattens them into a parcel as three
 * strings in fixed order.
 */
package net.jalvatec.data.sharemodel.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MovieDetailsInfo(val title: String, val value: String, val type: Type) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(value)
            // The enum goes by its constant name, and valueOf on the reading side throws
            // IllegalArgumentException for a name that no Type constant has.
            writeString(type.name)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MovieDetailsInfo> = object : Parcelable.Creator<MovieDetailsInfo> {
            override fun createFromParcel(parcel: Parcel): MovieDetailsInfo {
                return with(parcel) {
                    // Same order as writeToParcel: title, value, then the type name.
                    MovieDetailsInfo(readString()!!, readString()!!, Type.valueOf(readString()!!))
                }
            }

            override fun newArray(size: Int): Array<MovieDetailsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
