/*
 * Data held in a token reply; Gson reads the JSON key access_token into accessToken.
 */
package net.jalvatec.data.sharemodel.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Token(
    @SerializedName("access_token") val accessToken: String,
    val exp: Long,
    val message: String
)
