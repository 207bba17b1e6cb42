/*
 * Gson model of one page within a space, keyed by PageID, with English and Persian names and
 * optional rows.
 */
package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpacePage(
    @SerializedName("PageID")
    val pageId: String,
    @SerializedName("name")
    val nameEnglish: String,
    @SerializedName("name_fa")
    val namePersian: String,
    @SerializedName("rows")
    val rows: List<Row>?
)
