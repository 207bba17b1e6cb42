/*
 * Carries a single required alias between screens as a Parcelable.
 */
package co.cytadex.navigation.model.player

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TeaserPlayerNavigationModel(
    val alias:String,
): Parcelable {
    class TeaserPlayerNavigationModelCreator : Parcelable.Creator<TeaserPlayerNavigationModel> {
        /**
         * The alias is read with !!, so a parcel whose string slot is null throws rather than
         * yielding a model.
         */
        override fun createFromParcel(parcel: Parcel) =
            TeaserPlayerNavigationModel(
                parcel.readString()!!
            )

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<TeaserPlayerNavigationModel?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alias)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeaserPlayerNavigationModel> = TeaserPlayerNavigationModelCreator()
    }
}
