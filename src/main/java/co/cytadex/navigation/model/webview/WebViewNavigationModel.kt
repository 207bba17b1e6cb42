/*
 * Carries a link and a WebViewType between components as a Parcelable, writing both as strings in
 * a fixed order that CREATOR reads back.
 */
package co.cytadex.navigation.model.webview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WebViewNavigationModel(
    val link:String,
    val type: WebViewType,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        // The enum is stored by its constant name, so the reader depends on constant names, not
        // ordinals.
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<WebViewNavigationModel> {
        override fun createFromParcel(parcel: Parcel): WebViewNavigationModel {
            // valueOf throws IllegalArgumentException if the stored name matches no WebViewType
            // constant.
            return WebViewNavigationModel(
                parcel.readString()!!, WebViewType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WebViewNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
