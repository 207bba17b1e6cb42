package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
/**
 * Same shape as GetSpaceResponse; only the SerializedName string differs.
 */
@Keep
data class HomeResponse(
    @field:SerializedName("getPageHome")
    val spaceByName: SpaceByName
)
