/*
 * ProviderId holds three strings, ad, kd and dd, and parcels them in that order.
 */
package net.jalvatec.data.sharemodel.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProviderId(val ad: String, val kd: String, val dd: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(ad)
            writeString(kd)
            // Both sides depend on position only, so a new field must be added at the same place
            // in the write and in the read.
            writeString(dd)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderId> = object : Parcelable.Creator<ProviderId> {
            override fun createFromParcel(parcel: Parcel): ProviderId {
                return with(parcel) {
                    // Reads ad, kd and dd in turn, and the !! throws if a null string is read.
                    ProviderId(readString()!!, readString()!!, readString()!!)
                }
            }

            override fun newArray(size: Int): Array<ProviderId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
