/*
 * Holds an alias and title plus optional ids, titles, a duration and two flags, and flattens them
 * into an Android Parcel by hand. writeToParcel writes each field in a fixed order, and the
 * CREATOR companion reads them back in that same order, so both sides must change together or
 * every later field is misread.
 */
package co.cytadex.navigation.model.player

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TelevisionPlayerNavigationModel(
    val alias: String,
    val title: String,
    val episodeId: String? = null,
    val programId: String? = null,
    val programTitle: String? = null,
    val isClip: Boolean? = null,
    val nid: String? = null,
    val channelTitle: String? = null,
    val channelId: String? = null,
    val duration: Int? = null,
    val isSingleton: Boolean? = null
) : Parcelable {

    /**
     * Nullable strings go straight to writeString, while the three nullable non-string fields get
     * an int flag first so that null survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alias)
        dest.writeString(title)
        dest.writeString(episodeId)
        dest.writeString(programId)
        dest.writeString(programTitle)
        // Nullable values are prefixed with a presence flag
        if (isClip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: isClip = false writes 1 then 0, while null writes only 0, so the reader
            // consumes one int instead of two.
            dest.writeInt(if (isClip) 1 else 0)
        }
        dest.writeString(nid)
        dest.writeString(channelTitle)
        dest.writeString(channelId)
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        if (isSingleton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSingleton) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelevisionPlayerNavigationModel> {
        /**
         * The !! on alias and title throws if either reads back null; each run block reads a
         * second int only when its flag is nonzero, so a flag of 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel): TelevisionPlayerNavigationModel {
            return TelevisionPlayerNavigationModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().run {
                    if (this == 0) null else parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().run {
                    if (this == 0) null else parcel.readInt()
                },
                parcel.readInt().run {
                    if (this == 0) null else parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<TelevisionPlayerNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
