/*
 * Gson model of a space: Persian and English names, optional rows, pages and menus.
 */
package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unannotated, mutable rows binds to the JSON key "rows".
 */
@Keep
data class SpaceByName(
    @SerializedName("name_fa")
    val namePersian: String,
    var rows: List<Row>?,
    @SerializedName("pages")
    val pages: List<SpacePage>?,
    @SerializedName("name")
    val nameEnglish: String,
    @SerializedName("space_menus")
    val spaceMenus: List<SpaceMenus>?
)
