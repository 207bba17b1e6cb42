/*
 * ProductionYear keeps two lists of Tag, gregorian and solar, and moves them through an Android
 * Parcel one after the other. Each Tag writes itself with its own writeToParcel and is rebuilt
 * with Tag.CREATOR, so the layout of a single tag is Tag's concern. The reader must take the whole
 * gregorian list before it reads the solar count, matching the write order.
 */
package net.jalvatec.data.sharemodel.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.tag.Tag

@Keep
data class ProductionYear(val gregorian : ArrayList<Tag>, val solar : ArrayList<Tag>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val gregorian = this.gregorian
        // For example, 2 gregorian tags and 1 solar tag give the sequence: count 2, two tags,
        // count 1, one tag.
        dest.writeInt(gregorian.size)
        for (value in gregorian) {
            value.writeToParcel(dest, flags)
        }
        val solar = this.solar
        dest.writeInt(solar.size)
        for (value in solar) {
            value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductionYear> = object : Parcelable.Creator<ProductionYear> {
            override fun createFromParcel(parcel: Parcel): ProductionYear {
                // Each list is written as its size followed by its tags
                val gregorianSize = parcel.readInt()
                // Sizing the list with the count it has read avoids regrowth while adding, and a
                // negative count makes this constructor throw before the loop starts.
                val gregorian = ArrayList<Tag>(gregorianSize)
                var index = 0
                while (index != gregorianSize) {
                    gregorian.add(Tag.CREATOR.createFromParcel(parcel))
                    index++
                }
                val solarSize = parcel.readInt()
                val solar = ArrayList<Tag>(solarSize)
                index = 0
                while (index != solarSize) {
                    solar.add(Tag.CREATOR.createFromParcel(parcel))
                    index++
                }
                return ProductionYear(gregorian, solar)
            }

            override fun newArray(size: Int): Array<ProductionYear?> {
                return arrayOfNulls(size)
            }
        }
    }

}
