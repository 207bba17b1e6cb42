package net.jalvatec.data.sharemodel.page

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import net.jalvatec.data.sharemodel.home.SpacePage

@Keep
data class SpacePageResponse(
    @b_2("getPageByName")
    val getPageByName: SpacePage
)
