/*
 * Carries one content id between Android components through hand-written Parcelable code:
 * writeToParcel writes it as a single string and CREATOR reads it back.
 */
package co.cytadex.navigation.model.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProductNavigationModel(
    val contentId:String
):Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(contentId)
    }
    companion object CREATOR : Parcelable.Creator<ProductNavigationModel> {
        override fun createFromParcel(parcel: Parcel): ProductNavigationModel {
            // Throws a NullPointerException if the parcel holds a null string where the id should
            // be.
            return ProductNavigationModel(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
