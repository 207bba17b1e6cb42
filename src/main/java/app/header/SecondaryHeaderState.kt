/*
 * Saved view state for a secondary header: the parent superState, the separator's Y position and
 * whether the menu is collapsed, written to and restored from a Parcel.
 */
package app.header

import android.os.Parcel
import android.os.Parcelable

data class SecondaryHeaderState(val superState: Parcelable?, val currentSeparatorY: Float,
                                val isMenuCollapse: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel; the Boolean is stored as
     * an Int, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(superState, flags)
        dest.writeFloat(currentSeparatorY)
        dest.writeInt(if (isMenuCollapse) 1 else 0)
    }

    class SecondaryHeaderStateCreator : Parcelable.Creator<SecondaryHeaderState> {
        override fun createFromParcel(parcel: Parcel): SecondaryHeaderState {
            // Any nonzero Int reads back as true.
            return SecondaryHeaderState(parcel.readParcelable(SecondaryHeaderState::class.java.classLoader),
                parcel.readFloat(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SecondaryHeaderState?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryHeaderState> = SecondaryHeaderStateCreator()
    }
}
