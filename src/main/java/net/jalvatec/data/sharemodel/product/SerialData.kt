/*
 * Flattens a record with three optional nested Product values into an Android Parcel by hand and
 * rebuilds it. writeToParcel and SerialDataCreator.createFromParcel must handle the fields in the
 * same order, because the parcel holds no field names. Each nullable non-string value is preceded
 * by an int flag.
 */
package net.jalvatec.data.sharemodel.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SerialData(
    val motherAlias: String?,
    val serialSpecialTitle: String?,
    val isLastPartOfSerial: Boolean?,
    val seasonExist: List<Int>,
    val serialSeason: Int,
    val serialPart: Int,
    val kidsNext: Product?,
    val previous: Product?,
    val next: Product?
) : Parcelable {
    class SerialDataCreator : Parcelable.Creator<SerialData> {
        override fun createFromParcel(parcel: Parcel): SerialData {
            val motherAlias = parcel.readString()
            val serialSpecialTitle = parcel.readString()
            // A nullable Boolean takes a presence int and, only if that is nonzero, a value int:
            // null is 0, false is 1 then 0, true is 1 then 1.
            val isLastPartOfSerial = if (parcel.readInt() != 0) parcel.readInt() != 0 else null

            // The list is a count followed by that many ints; for example [3, 5] arrives as 2, 3,
            // 5.
            val seasonExistSize = parcel.readInt()
            val seasonExist = mutableListOf<Int>()
            for (i in 0 until seasonExistSize) {
                seasonExist.add(parcel.readInt())
            }

            val serialSeason = parcel.readInt()
            val serialPart = parcel.readInt()

            // Product data follows its flag inline, with no class name, so Product.CREATOR reads
            // it directly.
            val kidsNext = if (parcel.readInt() != 0) {
                Product.CREATOR.createFromParcel(parcel)
            } else null

            val previous = if (parcel.readInt() != 0) {
                Product.CREATOR.createFromParcel(parcel)
            } else null

            val next = if (parcel.readInt() != 0) {
                Product.CREATOR.createFromParcel(parcel)
            } else null

            return SerialData(
                motherAlias,
                serialSpecialTitle,
                isLastPartOfSerial,
                seasonExist,
                serialSeason,
                serialPart,
                kidsNext,
                previous,
                next
            )
        }

        override fun newArray(size: Int): Array<SerialData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Adding, removing or reordering a write without the matching read shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(motherAlias)
        dest.writeString(serialSpecialTitle)
        dest.writeInt(if (isLastPartOfSerial != null) 1 else 0)
        isLastPartOfSerial?.let { dest.writeInt(if (it) 1 else 0) }

        dest.writeInt(seasonExist.size)
        seasonExist.forEach { dest.writeInt(it) }

        dest.writeInt(serialSeason)
        dest.writeInt(serialPart)

        dest.writeInt(if (kidsNext != null) 1 else 0)
        kidsNext?.writeToParcel(dest, flags)

        dest.writeInt(if (previous != null) 1 else 0)
        previous?.writeToParcel(dest, flags)

        dest.writeInt(if (next != null) 1 else 0)
        next?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = SerialDataCreator()
    }
}
