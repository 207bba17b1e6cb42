package androidx.compose.material

import androidx.compose.foundation.gestures.snapping.d_2

class a_2 {

    companion object {
        /**
         * Prints the stack trace of [e] and returns a failure built from [cause]: no status code
         * and the text ErrorMessages holds for its class.
         */
        @JvmStatic
        fun exceptionFailure(e: Exception, cause: Exception, statusCode: Int, mask: Int): Result<Nothing> {
            e.printStackTrace()
            return Result.failure(d_2.requestFailure(statusCode, mask, cause))
        }
    }
}
