package co.cytadex.filter.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** Filter.ItemType as it travels in a Bundle (the filter sheet's SELECT_FILTER list); written by name. */
enum class ParcelableItemType : Parcelable {
    GENRE, COUNTRY, YEAR, AGE_LEVEL, NONE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<ParcelableItemType> {
        override fun createFromParcel(parcel: Parcel): ParcelableItemType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ParcelableItemType?> = arrayOfNulls(size)
    }
}

/** Filter.FilterRenderType as it travels in a Bundle; written by name. */
enum class ParcelableFilterRenderType : Parcelable {
    TITLE, ITEM;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<ParcelableFilterRenderType> {
        override fun createFromParcel(parcel: Parcel): ParcelableFilterRenderType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ParcelableFilterRenderType?> = arrayOfNulls(size)
    }
}
