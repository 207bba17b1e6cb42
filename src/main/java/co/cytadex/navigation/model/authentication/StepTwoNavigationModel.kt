/*
 * Packs a code, phone, optional token, waiting count, optional hasPass flag and optional
 * destination into an Android Parcel for passing between screens. writeToParcel writes these
 * fields in a fixed order, and the nested creator reads them back in that same order. Any change
 * to one side must be mirrored in the other.
 */
package co.cytadex.navigation.model.authentication

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class StepTwoNavigationModel(
    val code: String,
    val phone: String,
    val token: String?,
    val waiting: Int,
    val hasPass: Boolean? = null,
    val destination: String? = null
): Parcelable {
    class StepTwoNavigationModelCreator: Parcelable.Creator<StepTwoNavigationModel> {

        /**
         * Reads follow the write order exactly, and the !! on code and phone throws if a null
         * string was stored there.
         */
        override fun createFromParcel(parcel: Parcel) =
            StepTwoNavigationModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                when (parcel.readInt()) {
                    // A zero flag means hasPass was null and nothing more was written; any other
                    // flag makes the next int the value, so ints 1 then 0 yield false.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readString()
            )


        override fun newArray(size: Int): Array<StepTwoNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(phone)
        dest.writeString(token)
        dest.writeInt(waiting)
        // A presence flag precedes the value of the nullable hasPass
        if (hasPass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasPass) 1 else 0)
        }
        dest.writeString(destination)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StepTwoNavigationModel> = StepTwoNavigationModelCreator()
    }
}
