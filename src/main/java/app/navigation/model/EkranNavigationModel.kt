/*
 * Moves seven nullable strings about a content item and its prices between Android components by
 * flattening them into a Parcel. writeToParcel and CREATOR.createFromParcel work as a pair: the
 * writer stores the fields in declaration order, and the reader takes them back in that same
 * order, so a change to one must be made in the other too.
 */
package app.navigation.model

import android.os.Parcel
import android.os.Parcelable

data class EkranNavigationModel(
    val contentId: String?,
    val contentToken: String?,
    val title: String?,
    val image: String?,
    val taxInToman: String?,
    val priceInToman: String?,
    val payableAmountInToman: String?
) : Parcelable {
    /**
     * Parcel strings are positional, so reordering these writes without also reordering the reads
     * in createFromParcel would shift each value into a neighbouring field; null strings come back
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(contentToken)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(taxInToman)
        parcel.writeString(priceInToman)
        parcel.writeString(payableAmountInToman)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "EkranNavigationModel(" +
                "contentId=$contentId, " +
                "contentToken=$contentToken, " +
                "title=$title, " +
                "image=$image, " +
                "taxInToman=$taxInToman, " +
                "priceInToman=$priceInToman, " +
                "payableAmountInToman=$payableAmountInToman" +
                ")"
    }

    companion object CREATOR : Parcelable.Creator<EkranNavigationModel> {
        override fun createFromParcel(parcel: Parcel): EkranNavigationModel {
            return EkranNavigationModel(
                contentId = parcel.readString(),
                contentToken = parcel.readString(),
                title = parcel.readString(),
                image = parcel.readString(),
                taxInToman = parcel.readString(),
                priceInToman = parcel.readString(),
                payableAmountInToman = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EkranNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
