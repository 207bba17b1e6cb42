package net.jalvatec.data.sharemodel.library.ugcofuser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both the list and its elements may be null; check each level.
 */
@Keep
data class UgcListOfUser(
    @field:b_2("ugcListOfUser")
    val ugcListOfUser: List<UgcOfUser?>?
)
