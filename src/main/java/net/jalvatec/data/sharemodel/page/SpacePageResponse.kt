/*
 * Wraps the page object that Gson reads from the getPageByName field of a response.
 */
package net.jalvatec.data.sharemodel.page

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.jalvatec.data.sharemodel.home.SpacePage

@Keep
data class SpacePageResponse(
    @SerializedName("getPageByName")
    val getPageByName: SpacePage
)
