/*
 * Carries a name and an image string between screens as a Parcelable, written and read in the
 * order name then image.
 */
package co.cytadex.navigation.model.avatar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AvatarNavigationModel(
    val name: String,
    val image: String
):Parcelable{
    class AvatarNavigationModelCreator: Parcelable.Creator<AvatarNavigationModel> {
        /**
         * Both reads use !!, so a parcel holding a null string in either slot throws instead of
         * building the model.
         */
        override fun createFromParcel(parcel: Parcel) =
            AvatarNavigationModel(
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AvatarNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvatarNavigationModel> = AvatarNavigationModelCreator()
    }
}
