/*
 * Packs a Selector together with a text color and a background resource id so all three can travel
 * in a Parcel. writeToParcel and CREATOR must keep the same field order: the selector first, then
 * the two ints.
 */
package net.jalvatec.newplayer.qualityBottomSheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import co.cytadex.player.models.Selector

@Keep
data class QualitySelector<T>(
    val selector: Selector<T>,
    val textColorRes: Int,
    val backgroundRes: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(selector, flags)
        out.writeInt(textColorRes)
        out.writeInt(backgroundRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the values back in the order they were written, typed as Selector<Int> whatever T was
     * written. If the parcel yields a null selector, the non-null assertion throws.
     */
    companion object CREATOR : Parcelable.Creator<QualitySelector<*>> {
        override fun createFromParcel(parcel: Parcel): QualitySelector<*> {
            return QualitySelector<Int>(
                parcel.readParcelable<Selector<Int>>(QualitySelector::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QualitySelector<*>?> {
            return arrayOfNulls(size)
        }
    }
}
