/*
 * Parcelable wrapper that pairs a Selector with a text colour resource and a background resource,
 * so the three can travel together in a Bundle or Intent. writeToParcel and CREATOR must handle
 * the fields in the same order: selector, then text colour, then background.
 */
package net.jalvatec.newplayer.qualityBottomSheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import co.cytadex.player.models.Selector

@Keep
data class UiSelector<T>(
    val selector: Selector<T>,
    val textColorRes: Int,
    val backgroundRes: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Passing the selector to writeParcelable means Selector must implement Parcelable.
        dest.writeParcelable(selector, flags)
        dest.writeInt(textColorRes)
        dest.writeInt(backgroundRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiSelector<*>> {
            override fun createFromParcel(source: Parcel): UiSelector<*> {
                // The generic type is not kept in the parcel, so the rebuilt object is typed
                // UiSelector<Any>. The !! throws if a null selector was written.
                return UiSelector<Any>(
                    selector = source.readParcelable(UiSelector::class.java.classLoader)!!,
                    textColorRes = source.readInt(),
                    backgroundRes = source.readInt(),
                )
            }

            override fun newArray(size: Int): Array<UiSelector<*>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
