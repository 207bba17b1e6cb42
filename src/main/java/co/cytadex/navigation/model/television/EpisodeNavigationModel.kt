/*
 * Wraps one episode id as a Parcelable, written as a single string and read back by CREATOR, whose
 * !! throws if the parcel holds null there.
 */
package co.cytadex.navigation.model.television

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EpisodeNavigationModel(
    val id:String,
):Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(id)
    }
    companion object CREATOR : Parcelable.Creator<EpisodeNavigationModel> {
        override fun createFromParcel(parcel: Parcel): EpisodeNavigationModel {
            return EpisodeNavigationModel(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EpisodeNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
