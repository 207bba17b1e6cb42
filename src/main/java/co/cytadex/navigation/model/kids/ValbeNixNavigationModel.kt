/*
 * Wraps one nullable content id in a Parcelable so it can be passed between screens.
 */
package co.cytadex.navigation.model.kids

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ValbeNixNavigationModel(
    val contentId: String?
) :Parcelable{
    class ValbeNixNavigationModelCreator: Parcelable.Creator<ValbeNixNavigationModel> {
        /**
         * The string is read without a null check, so a null contentId survives the round trip as
         * null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ValbeNixNavigationModel(
                parcel.readString()
            )


        override fun newArray(size: Int): Array<ValbeNixNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValbeNixNavigationModel> = ValbeNixNavigationModelCreator()
    }
}
