package co.cytadex.networking.response.error

import androidx.annotation.Keep
import v9.b_2

/**
 * Error payload with one message that, unlike BaseResponse's message, is non-null.
 */
@Keep
data class TwErrorResponse(
    @b_2("message")
    val message: String
)
