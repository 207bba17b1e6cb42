/*
 * Bundles the search query, the clicked item with its position and type, and client metadata into
 * one serializable click report.
 */
package net.jalvatec.data.sharemodel.search.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchClickRequest(
    @SerializedName("search_data") val searchData: SearchData,
    @SerializedName("item_clicked_data") val itemClickedData: ItemClickedData,
    @SerializedName("item_clicked_position") val itemClickedPosition: Int,
    @SerializedName("item_type") val itemType: String,
    @SerializedName("x_live_session") val xLiveSession: String,
    @SerializedName("Authorization") val authorization: String,
    @SerializedName("userAgent") val userAgent: String,
    @SerializedName("marketVersion") val marketVersion: String,
    @SerializedName("market") val market: String,
    @SerializedName("os") val os: String,
    @SerializedName("osVersion") val osVersion: String,
    val device: String,

)
