/*
 * Packs a required channel descriptor and an optional episode id, timestamp and channel name into
 * a Parcel, and CREATOR rebuilds them, so both sides must handle the four fields in the same
 * order.
 */
package co.cytadex.navigation.model.television

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChannelArchiveNavigationModel(
    val channelDescriptor:String = "",
    val episodeId: String?=null,
    val timeStamp: Long? = null,
    val channelName: String? = null,

):Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelDescriptor)
        dest.writeString(episodeId)
        // Parcel has no nullable Long, so a flag int comes first: null writes only 0, while 1700
        // writes 1 then 1700.
        if (timeStamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timeStamp)
        }
        dest.writeString(channelName)
    }
    companion object CREATOR : Parcelable.Creator<ChannelArchiveNavigationModel> {
        override fun createFromParcel(parcel: Parcel): ChannelArchiveNavigationModel {
            // Reads in write order, consuming the flag before deciding whether a long follows.
            return ChannelArchiveNavigationModel(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChannelArchiveNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
