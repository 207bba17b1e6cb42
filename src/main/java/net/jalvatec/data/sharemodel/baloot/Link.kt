/*
 * Link carries a type, an address and a loading flag across Android parcels, and writeToParcel and
 * CREATOR must keep the same field order.
 */
package net.jalvatec.data.sharemodel.baloot

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Link(val type: String, val address: String, var isLoading: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeString(address)
            // The flag travels as 1 or 0, and any nonzero value reads back as true.
            writeInt(if (isLoading) 1 else 0)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = object : Parcelable.Creator<Link> {
            override fun createFromParcel(parcel: Parcel): Link {
                return with(parcel) {
                    // Reads in write order, and the !! throws if either string comes back null.
                    Link(readString()!!, readString()!!, readInt() != 0)
                }
            }

            override fun newArray(size: Int): Array<Link?> {
                return arrayOfNulls(size)
            }
        }
    }
}
