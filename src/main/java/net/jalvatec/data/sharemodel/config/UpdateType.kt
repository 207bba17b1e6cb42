/*
 * Update policy enum; Gson maps the JSON strings FORCE, OPTIONAL and NONE onto these constants.
 */
package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
enum class UpdateType {
    @SerializedName("FORCE")
    FORCE_APP_UPDATE,
    @SerializedName("OPTIONAL")
    OPTIONAL_APP_UPDATE,
    @SerializedName("NONE")
    NONE_APP_UPDATE
}
