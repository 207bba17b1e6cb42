package androidx.collection

import androidx.compose.foundation.gestures.snapping.d_2
import io.ktor.client.plugins.ResponseException

class d0_2 {

    companion object {
        /**
         * Prints the stack trace of [e] and returns a failure built from [cause]: the response's
         * status code and the text ErrorMessages holds for its class.
         */
        @JvmStatic
        fun responseFailure(e: ResponseException, cause: ResponseException, mask: Int): Result<Nothing> {
            e.printStackTrace()
            return Result.failure(d_2.requestFailure(cause.response.status.value, mask, cause))
        }
    }
}
