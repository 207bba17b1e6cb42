/*
 * A channel model that Gson fills from JSON and that can be passed between Android components
 * through a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order. Nullable booleans, ints and the nested Type are each preceded by an int presence flag,
 * and the reader checks that flag before it reads the value. Nullable strings need no flag because
 * Parcel.writeString accepts null.
 */
package net.jalvatec.data.sharemodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class Channel(
    @SerializedName("ChannelID")
    val channelId: String,
    val name: String,
    val descriptor: String,
    val description: String? = null,
    @SerializedName("name_english")
    val nameEnglish: String? = null,
    @SerializedName("image_name")
    val imageName: String?,
    @SerializedName("has_archive")
    val hasArchive: Boolean? = null,
    val type: Type?,
    val priority: Int? = null,
    val isSelected: Boolean = false,
    val isVisible: Boolean = true,
    val strokeColor: Int,
    val background: Int
) : Parcelable {
    @Keep
    data class Type(val descriptor: String, val name: String) : Parcelable {
        /**
         * Reads the two strings in the order writeToParcel wrote them, and throws through !! if
         * either one is null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(descriptor)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = TypeCreator()
        }

        class TypeCreator : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                return Type(parcel)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The arguments follow the writeToParcel order. For example, hasArchive=false is written as 1
     * then 0, so the flag is nonzero and the next int becomes false. A null hasArchive writes only
     * 0 and is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else Type.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * The first three strings are read back with !!, so channelId, name and descriptor must not be
     * null when written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        parcel.writeString(name)
        parcel.writeString(descriptor)
        parcel.writeString(description)
        parcel.writeString(nameEnglish)
        parcel.writeString(imageName)
        // Nullable values are written as a presence flag followed by the value
        if (hasArchive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasArchive) 1 else 0)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Type writes its strings inline, not through writeParcelable, so the reader calls
            // Type.CREATOR directly after the flag.
            type.writeToParcel(parcel, flags)
        }
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        }
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isVisible) 1 else 0)
        // The colors are non-null ints, so they are written raw with no presence flag.
        parcel.writeInt(strokeColor)
        parcel.writeInt(background)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = ChannelCreator()
    }


    class ChannelCreator : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(parcel)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
