/*
 * Password login reply; Gson fills accessToken from the JSON key access_token, beside message.
 */
package net.jalvatec.data.sharemodel.authentication.loginpassword.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginPasswordResponse(
    @SerializedName("access_token")
    val accessToken: String,
    val message: String
)
