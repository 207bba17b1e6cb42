/*
 * Parcelable holder of a content item's id, token, title, image, and tax, price and payable
 * amounts in Toman, all as nullable strings.
 */
package co.cytadex.navigation.model.product

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EkranNavigationModel(
    val contentId: String?,
    val contentToken: String?,
    val title: String?,
    val image: String?,
    val taxInToman: String?,
    val priceInToman: String?,
    val payableAmountInToman: String?
) : Parcelable
