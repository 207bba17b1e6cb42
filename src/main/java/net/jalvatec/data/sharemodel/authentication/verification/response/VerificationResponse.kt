/*
 * Holds the verification result, where SerializedName maps the JSON key access_token to
 * accessToken and message keeps its name.
 */
package net.jalvatec.data.sharemodel.authentication.verification.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerificationResponse(
    @SerializedName("access_token")
    val accessToken: String,
    val message: String
)
