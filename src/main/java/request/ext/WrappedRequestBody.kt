package request.ext

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * Written from its one caller, [wrapBody] (OkHttp's `UnreadableResponseBody`, internal): the stripped body of a
 * response whose stream the event source reads itself; it keeps the type and length and has no source.
 */
class WrappedRequestBody(private val mediaType: MediaType?, private val length: Long) : ResponseBody() {
    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = length

    override fun source(): BufferedSource = throw IllegalStateException("Unreadable ResponseBody")
}
