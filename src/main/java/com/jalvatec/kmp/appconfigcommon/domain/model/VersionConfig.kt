/*
 * Carries app update details that kotlinx serialization can encode and that Android components can
 * pass as a Parcelable written by hand. The writer in writeToParcel and the reader in CREATOR must
 * keep the same field order.
 */
package com.jalvatec.kmp.appconfigcommon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class VersionConfig(
    val updateType: String,
    val version: String,
    val urlForWeb: String,
    val message: String,
    val isNeedToUpdate: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(updateType)
        dest.writeString(version)
        dest.writeString(urlForWeb)
        dest.writeString(message)
        // The flag travels as an Int, 1 for true and 0 for false, and any nonzero value reads back
        // as true.
        dest.writeInt(if (isNeedToUpdate) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionConfig> = object : Parcelable.Creator<VersionConfig> {
            // Reads the strings in the order writeToParcel wrote them, and a null string fails the
            // non-null assertion with a NullPointerException.
            override fun createFromParcel(parcel: Parcel): VersionConfig = VersionConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<VersionConfig?> = arrayOfNulls(size)
        }
    }
}
