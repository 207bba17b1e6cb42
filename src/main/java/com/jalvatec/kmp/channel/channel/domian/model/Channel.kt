/*
 * Channel model that is both kotlinx-serializable and an Android Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.jalvatec.kmp.channel.channel.domian.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class Channel(
    val channelId: String,
    val name: String,
    val descriptor: String,
    val imageName: String?,
    val typeName: String,
    val indexOfAll: Int,
    val indexOfType: Int,
    val isSelected:Boolean=false,
    val strokeColor: Int,
    val background: Int,
) : Parcelable {

    /**
     * The write order sets the parcel layout. Reordering or adding a field here needs the same
     * change in createFromParcel, or values are read into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelId)
        dest.writeString(name)
        dest.writeString(descriptor)
        dest.writeString(imageName)
        dest.writeString(typeName)
        dest.writeInt(indexOfAll)
        dest.writeInt(indexOfType)
        // isSelected is written as the Int 1 or 0 and restored by readInt() != 0.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(strokeColor)
        dest.writeInt(background)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel {
                return Channel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()!=0,
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Channel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
