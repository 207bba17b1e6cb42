/*
 * Parcelable entry for the parental sheet carrying an id, labels, a selection flag, an optional
 * target page and an optional age range. The Boolean is written as 1 or 0, and each nullable age
 * as a presence flag followed by the value only when present. createFromParcel reads the same
 * sequence back.
 */
package app.parental

import android.os.Parcel
import android.os.Parcelable

data class ParentalItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val isSelected: Boolean,
    val targetPage: String?,
    val fromAge: Int?,
    val toAge: Int?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ParentalItem> {

        override fun createFromParcel(parcel: Parcel): ParentalItem {
            // The !! reads rely on id, title and subtitle being non-null properties when written,
            // and a 0 age flag means null and skips the value read.
            return ParentalItem(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                targetPage = parcel.readString(),
                fromAge = if (parcel.readInt() == 0) null else parcel.readInt(),
                toAge = if (parcel.readInt() == 0) null else parcel.readInt()

            )
        }

        override fun newArray(size: Int): Array<ParentalItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(title)
            writeString(subtitle)
            writeInt(if (isSelected) 1 else 0)
            writeString(targetPage)
            // For example, fromAge = 12 writes 1 then 12, while null writes only 0, which matches
            // the conditional read.
            if (fromAge != null) {
                writeInt(1)
                writeInt(fromAge)
            } else {
                writeInt(0)
            }
            if (toAge != null) {
                writeInt(1)
                writeInt(toAge)
            } else {
                writeInt(0)
            }
        }
    }

}
