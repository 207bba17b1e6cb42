/*
 * Parcelable carrier for one filter item. It writes title, item type, render type, serializable
 * data and the active flag to a Parcel, and CREATOR reads them back in the same order.
 */
package app.filter.parcel

import android.os.Parcel
import android.os.Parcelable
import co.cytadex.filter.presentation.model.ParcelableFilterRenderType
import co.cytadex.filter.presentation.model.ParcelableItemType
import java.io.Serializable

data class FilterItemParcelable(
    val title: String,
    val itemType: ParcelableItemType,
    val renderType: ParcelableFilterRenderType,
    val data: Serializable?,
    val isActive: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields must be read back in exactly this order, so any change here needs the same change
        // in createFromParcel.
        dest.writeString(title)
        itemType.writeToParcel(dest, flags)
        renderType.writeToParcel(dest, flags)
        dest.writeSerializable(data)
        // Stored as 1 or 0; reading treats any non-zero int as true.
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FilterItemParcelable> {
        override fun createFromParcel(parcel: Parcel): FilterItemParcelable {
            return FilterItemParcelable(
                title = parcel.readString()!!,
                itemType = ParcelableItemType.CREATOR.createFromParcel(parcel),
                renderType = ParcelableFilterRenderType.CREATOR.createFromParcel(parcel),
                data = parcel.readSerializable(),
                isActive = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterItemParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
