/*
 * Parcelable model for a parental bottom sheet: an optional title and section title plus a list of
 * ParentalItem entries. writeToParcel and createFromParcel must keep the same sequence (title,
 * section title, item count, then each item in order), so a field change has to be made in both.
 */
package app.parental

import android.os.Parcel
import android.os.Parcelable

data class ParentalBottomSheetModel(
    val title: String?,
    val items: List<ParentalItem>,
    val sectionTitle: String?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ParentalBottomSheetModel> {

        /**
         * Reads follow write order rather than constructor order, with sectionTitle second, so
         * swapping the two reads would swap the strings.
         */
        override fun createFromParcel(parcel: Parcel): ParentalBottomSheetModel {
            val title = parcel.readString()
            val sectionTitle = parcel.readString()
            // The count written by writeToParcel sizes the list and sets how many nested item
            // reads follow, for example three items give three reads.
            val size = parcel.readInt()
            val items = ArrayList<ParentalItem>(size)
            repeat(size) {
                items.add(ParentalItem.CREATOR.createFromParcel(parcel))
            }
            return ParentalBottomSheetModel(
                title = title,
                sectionTitle = sectionTitle,
                items = items
            )
        }

        override fun newArray(size: Int): Array<ParentalBottomSheetModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses the same three properties as data-class equality, so equal models hash equally.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = result * 31 + (sectionTitle?.hashCode() ?: 0)
        return result * 31 + items.hashCode()
    }

    override fun toString(): String =
        "ParentalBottomSheetModel(title=$title, sectionTitle=$sectionTitle, items=$items)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(sectionTitle)
            // The size goes in before the items so the reader knows how many to read.
            writeInt(items.size)
            for (item in items) {
                item.writeToParcel(this, flags)
            }
        }
    }
}
