package net.jalvatec.data.sharemodel.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Kept from shrinking so field names still match the JSON keys.
 */
@Keep
data class Token(
    @JsonKey("access_token") val accessToken: String,
    val exp: Long,
    val message: String
)
