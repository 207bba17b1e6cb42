package net.jalvatec.data.sharemodel.token

import androidx.annotation.Keep
import json.JsonKey

/**
 * Kept from shrinking so field names still match the JSON keys.
 */
@Keep
data class Token(
    @JsonKey("access_token") val accessToken: String,
    val exp: Long,
    val message: String
)
