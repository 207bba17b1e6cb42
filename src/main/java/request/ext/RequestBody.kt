package request.ext

import okhttp3.m_2

/**
 * Rebuilds this message with its body replaced by a [WrappedRequestBody]
 * made from the original body's values.
 */
fun m_2.wrapBody(): m_2 {
    val builder = this.d()
    val body = this.g
    // The body becomes a wrapper built from the original body's k() and d() values.
    builder.g = WrappedRequestBody(body.k(), body.d())
    return builder.a()
}
