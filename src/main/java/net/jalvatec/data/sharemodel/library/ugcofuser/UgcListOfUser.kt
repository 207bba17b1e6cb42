/*
 * Gson fills this nullable list of nullable UgcOfUser entries from the ugcListOfUser JSON key.
 */
package net.jalvatec.data.sharemodel.library.ugcofuser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class UgcListOfUser(
    @field:SerializedName("ugcListOfUser")
    val ugcListOfUser: List<UgcOfUser?>?
)
