/*
 * Round-trips through a single string: writeToParcel puts the constant name and createFromParcel
 * maps one string back.
 */
package co.cytadex.filter.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** The parcelable form of [com.jalvatec.kmp.search.filter.domain.model.Filter.FilterRenderType], written by its name. */
enum class ParcelableFilterRenderType : Parcelable {
    TITLE, ITEM;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableFilterRenderType> {
        /**
         * A name matching no constant makes valueOf throw IllegalArgumentException, and a null
         * string throws at !!. Renaming a constant therefore breaks reading parcels written before
         * the change.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableFilterRenderType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ParcelableFilterRenderType?> = arrayOfNulls(size)
    }
}
