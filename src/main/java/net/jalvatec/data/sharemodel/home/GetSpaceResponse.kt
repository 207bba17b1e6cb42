/*
 * Gson wrapper that reads a SpaceByName object from the "getSpaceByName" key.
 */
package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
@Keep
data class GetSpaceResponse(
    @field:SerializedName("getSpaceByName")
    val spaceByName: SpaceByName
)
