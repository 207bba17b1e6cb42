/*
 * Gson model of a space menu entry; absent JSON keys leave its nullable fields null.
 */
package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpaceMenus(
    @SerializedName("SpaceID")
    val spaceID: String?,
    val name: String?,
    @SerializedName("name_fa")
    val nameFa: String?
)
