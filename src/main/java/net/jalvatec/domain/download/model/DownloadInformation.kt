/*
 * Defines the download metadata record Data, which kotlinx.serialization and Android Parcel can
 * both carry, along with the TYPE enum and a factory for an empty record. Parcel transport depends
 * on writeToParcel and CREATOR.createFromParcel staying in lockstep: each field is read in exactly
 * the order it was written. Nullable ints and the subtitle list are preceded by a 0/1 presence
 * flag, and type travels as its enum name.
 */
package net.jalvatec.domain.download.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

import net.jalvatec.data.sharemodel.product.Subtitle

/**
 * Holds nothing itself and is never instantiated here; it only groups TYPE, Data and the
 * empty-record factory.
 */
abstract class DownloadInformation {
    @Serializable
    enum class TYPE { VOD, ARCHIVE, NONE }

    /**
     * Constructor defaults (requestId -1, age "19", type ARCHIVE) fill any fields that are left
     * out when the object is built or deserialized.
     */
    @Keep
    @Serializable
    data class Data(
        val requestId: Int = -1,
        val title: String,
        val serialSpecialTitle: String?,
        val season: Int?,
        val part: Int?,
        val isSerial: Boolean,
        val duration: Int,
        val formattedDuration: String? = "",
        val totalSizeMB: String? = "",
        val poster: String?,
        val expireTime: String,
        val link: String,
        val quality: String,
        val contentToken: String,
        val nid: Int,
        val alias: String,
        val age: String = "19",
        val path: String,
        val type: TYPE? = TYPE.ARCHIVE,
        val episodeId: String?,
        val subtitle: ArrayList<Subtitle>?
    ) : Parcelable {
        /**
         * Returning 0 declares that no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(requestId)
            parcel.writeString(title)
            parcel.writeString(serialSpecialTitle)
            // A season of 3 writes 1 then 3, while null writes only 0; the reader checks that flag
            // before reading the value.
            if (season == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(season)
            }
            if (part == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(part)
            }
            // The Boolean is stored as 1 or 0 and read back as "not 0".
            parcel.writeInt(if (isSerial) 1 else 0)
            parcel.writeInt(duration)
            parcel.writeString(formattedDuration)
            parcel.writeString(totalSizeMB)
            parcel.writeString(poster)
            parcel.writeString(expireTime)
            parcel.writeString(link)
            parcel.writeString(quality)
            parcel.writeString(contentToken)
            parcel.writeInt(nid)
            parcel.writeString(alias)
            parcel.writeString(age)
            parcel.writeString(path)
            // A null type writes a null string, which the reader maps back to null instead of
            // calling valueOf.
            parcel.writeString(type?.name)
            parcel.writeString(episodeId)
            // Layout is flag, then count, then each Subtitle as a Parcelable.
            if (subtitle == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(subtitle.size)
                subtitle.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    // Arguments are positional and must match the write order; each !! throws if a
                    // non-null field comes back as null.
                    return Data(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString(),
                        if(parcel.readInt() == 0) null else parcel.readInt(),
                        if(parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()?.let { TYPE.valueOf(it) },
                        parcel.readString(),
                        if(parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            arrayListOf<Subtitle>().apply {
                                for (i in 0 until size) {
                                    // Data's class loader is used to resolve the Subtitle class; a
                                    // null entry throws.
                                    add(parcel.readParcelable(Data::class.java.classLoader)!!)
                                }
                            }
                        }
                    )
                }

                // Returns a null-filled array of the requested size.
                override fun newArray(p0: Int): Array<Data?> = arrayOfNulls(p0)
            }
        }
    }

    companion object {
        /** The information of a download nothing is known of: -1 ids, empty texts, type NONE. */
        fun emptyData() = Data(-1, "", "", 0, 0, false, 0, null, null, "", "", "", "", "", -1, "", "", "", TYPE.NONE, null, arrayListOf())
    }
}
