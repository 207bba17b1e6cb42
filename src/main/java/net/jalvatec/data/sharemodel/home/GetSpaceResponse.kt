package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * spaceByName is non-null with no default, so it must always be supplied.
 */
@Keep
data class GetSpaceResponse(
    @field:b_2("getSpaceByName")
    val spaceByName: SpaceByName
)
