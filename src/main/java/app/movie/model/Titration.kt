/*
 * Holds three integer positions and implements Parcelable, so they can be passed through Android
 * parcels and rebuilt by the companion creator.
 */
package app.movie.model

import android.os.Parcel
import android.os.Parcelable

data class Titration(
    val firstStart: Int,
    val firstEnd: Int,
    val lastStart: Int,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Titration> {
        override fun createFromParcel(parcel: Parcel): Titration {
            // Reads must follow writeToParcel's order of firstStart, firstEnd, lastStart; because
            // all three are plain ints, any mismatch would silently swap values.
            return Titration(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Titration?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero reports no special objects, such as file descriptors, in the parcel.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.firstStart)
        dest.writeInt(this.firstEnd)
        dest.writeInt(this.lastStart)
    }
}
