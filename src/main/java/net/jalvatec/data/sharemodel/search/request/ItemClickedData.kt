/*
 * Clicked item details; itemId and isKids serialize under snake_case JSON keys.
 */
package net.jalvatec.data.sharemodel.search.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ItemClickedData(
    val title: String,
    @SerializedName("item_id")val itemId: String,
    @SerializedName("is_kids") val isKids: Int,
)
