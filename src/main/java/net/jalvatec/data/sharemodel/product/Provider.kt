/*
 * Provider pairs a stream string with a download string and parcels them as two strings, stream
 * first.
 */
package net.jalvatec.data.sharemodel.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Provider(val stream: String, val download: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(stream)
            // Swapping these two writes without swapping the reads would silently exchange the
            // fields.
            writeString(download)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Provider> = object : Parcelable.Creator<Provider> {
            override fun createFromParcel(parcel: Parcel): Provider {
                return with(parcel) {
                    // Reads stream, then download, to mirror writeToParcel, and the !! throws if a
                    // null string is read.
                    Provider(readString()!!, readString()!!)
                }
            }

            override fun newArray(size: Int): Array<Provider?> {
                return arrayOfNulls(size)
            }
        }
    }
}
