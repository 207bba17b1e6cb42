package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
enum class UpdateType {
    @b_2("FORCE")
    FORCE_APP_UPDATE,
    @b_2("OPTIONAL")
    OPTIONAL_APP_UPDATE,
    /**
     * isNeedToUpdate treats this the same as a null type: no update.
     */
    @b_2("NONE")
    NONE_APP_UPDATE
}
