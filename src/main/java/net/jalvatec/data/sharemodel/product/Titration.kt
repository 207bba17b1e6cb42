/*
 * Holds three Int positions and passes them through an Android Parcel as three raw ints.
 */
package net.jalvatec.data.sharemodel.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Titration(
    val firstStart: Int,
    val firstEnd: Int,
    val lastStart: Int
) : Parcelable {
    class TitrationCreator : Parcelable.Creator<Titration> {
        override fun createFromParcel(parcel: Parcel): Titration {
            val firstStart = parcel.readInt()
            val firstEnd = parcel.readInt()
            val lastStart = parcel.readInt()

            return Titration(
                firstStart,
                firstEnd,
                lastStart
            )
        }

        override fun newArray(size: Int): Array<Titration?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order firstStart, firstEnd, lastStart matches createFromParcel by position.
     * Swapping either side exchanges values without any error, because all three are plain ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(firstStart)
        dest.writeInt(firstEnd)
        dest.writeInt(lastStart)
    }

    companion object {
        @JvmField
        val CREATOR = TitrationCreator()
    }
}
