/*
 * Error payload with one required message string, read from the JSON key message.
 */
package co.cytadex.networking.response.error

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class TwErrorResponse(
    @SerializedName("message")
    val message: String
)
