/*
 * Only one string is written per value, so describeContents returns 0, and the value is restored
 * by looking its name up.
 */
package co.cytadex.filter.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** The parcelable form of [com.jalvatec.kmp.search.filter.domain.model.Filter.ItemType], written by its name. */
enum class ParcelableItemType : Parcelable {
    GENRE, COUNTRY, YEAR, AGE_LEVEL, NONE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableItemType> {
        /**
         * Unknown names make valueOf throw IllegalArgumentException; a null string fails at !!.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableItemType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ParcelableItemType?> = arrayOfNulls(size)
    }
}
