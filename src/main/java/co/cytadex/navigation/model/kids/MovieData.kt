/*
 * A movie summary that can move between Android components inside a Parcel. writeToParcel writes
 * each field in declaration order, and the creator reads them back in that same order. Booleans
 * travel as ints.
 */
package co.cytadex.navigation.model.kids

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MovieData(
    val nid:Int,
    val alias: String,
    val title: String,
    val posterOfoghiBig: String,
    val isSerial: Boolean,
    val subtitle: String? = null,
    val isProduct: Boolean = false,
    var isFromDataBase: Boolean = false
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MovieData> = MovieDataCreator()
    }

    class MovieDataCreator : Parcelable.Creator<MovieData> {
        override fun createFromParcel(parcel: Parcel): MovieData {
            // Reads must follow writeToParcel's order exactly. The three required strings are
            // asserted non-null, so a null in their place throws.
            return MovieData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MovieData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(nid)
        out.writeString(alias)
        out.writeString(title)
        out.writeString(posterOfoghiBig)
        // Writes 1 for true and 0 for false; createFromParcel reads any nonzero int as true.
        out.writeInt(if (isSerial) 1 else 0)
        out.writeString(subtitle)
        out.writeInt(if (isProduct) 1 else 0)
        out.writeInt(if (isFromDataBase) 1 else 0)
    }

}
