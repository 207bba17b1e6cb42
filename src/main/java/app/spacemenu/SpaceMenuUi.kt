/*
 * Carries one menu entry's display data and implements Parcelable by hand. writeToParcel writes
 * the nine fields in declaration order, and the Parcel constructor reads them back in that same
 * order, so any reordering or new field must change both together. Booleans travel as ints (1 or
 * 0). Each nullable resource id travels as a flag int, followed by the value only when it is
 * present. CREATOR is the companion that Parcelable uses to rebuild instances and arrays.
 */
package app.spacemenu

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DimenRes
import androidx.annotation.FontRes

data class SpaceMenuUi(
    val spaceID: String?,
    val nameEn: String,
    val nameFa: String,
    val isMore: Boolean,
    val isSelected: Boolean,
    @DimenRes val textSizeResId: Int?,
    @FontRes val fontResId: Int?,
    val spaceLogo: String?,
    val isSpaceLogoEnable: Boolean
) : Parcelable {
    /**
     * A flag of 0 produces null without reading a value. nameEn and nameFa use !! because
     * writeToParcel always writes those two fields as non-null strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(spaceID)
        parcel.writeString(nameEn)
        parcel.writeString(nameFa)
        parcel.writeInt(if (isMore) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        // Nullable ints are written as a presence flag followed by the value.
        if (textSizeResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(textSizeResId)
        }

        if (fontResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fontResId)
        }

        parcel.writeString(spaceLogo)
        parcel.writeInt(if (isSpaceLogoEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpaceMenuUi> {
        override fun createFromParcel(parcel: Parcel): SpaceMenuUi {
            return SpaceMenuUi(parcel)
        }

        override fun newArray(size: Int): Array<SpaceMenuUi?> {
            return arrayOfNulls(size)
        }
    }
}
