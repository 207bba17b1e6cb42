/*
 * EkranData wraps a single token string so it can be passed inside an Android Parcel.
 */
package net.jalvatec.data.sharemodel.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EkranData(val token : String) : Parcelable {
    /**
     * No file descriptors are held, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(token)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<EkranData> = object : Parcelable.Creator<EkranData> {
            override fun createFromParcel(parcel: Parcel): EkranData {
                return with(parcel) {
                    // The token is read back as the one string written, and the !! throws if a
                    // null is read.
                    EkranData(readString()!!)
                }
            }

            override fun newArray(size: Int): Array<EkranData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
