package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same shape as GetSpaceResponse; only the b_2 string differs.
 */
@Keep
data class HomeResponse(
    @field:b_2("getPageHome")
    val spaceByName: SpaceByName
)
