/*
 * Holds a url and lang string pair that kotlinx.serialization can encode and that passes through
 * an Android Parcel as two strings in declaration order.
 */
package net.jalvatec.data.sharemodel.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Subtitle(
    val url: String,
    val lang: String,
) : Parcelable {
    class SubtitleCreator : Parcelable.Creator<Subtitle> {
        /**
         * Both reads are non-null asserted, so a null string here throws.
         */
        override fun createFromParcel(parcel: Parcel) = Subtitle(
            parcel.readString()!!,
            parcel.readString()!!,
        )
        override fun newArray(amount: Int) = arrayOfNulls<Subtitle>(amount)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(lang)
    }

    companion object {
        @JvmField
        val CREATOR = SubtitleCreator()
    }
}
