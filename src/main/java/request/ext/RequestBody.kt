package request.ext

import okhttp3.Response

/**
 * Rebuilds this message with its body replaced by a [WrappedRequestBody]
 * made from the original body's values.
 */
fun Response.wrapBody(): Response {
    val builder = this.newBuilder()
    val body = this.body!!
    // The body becomes a wrapper built from the original body's contentType() and contentLength() values.
    builder.body(WrappedRequestBody(body.contentType(), body.contentLength()))
    return builder.build()
}
