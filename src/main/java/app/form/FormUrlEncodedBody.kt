/*
 * Builds an application/x-www-form-urlencoded body once, in the constructor, so the content and
 * its length are fixed and bytes() returns the same array on every call.
 */
package app.form

import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.content.OutgoingContent
import io.ktor.http.encodeURLParameter
import io.ktor.http.withCharset

class FormUrlEncodedBody(formData: Parameters) : OutgoingContent.ByteArrayContent() {
    private val bytes: ByteArray

    override val contentType: ContentType? =
        ContentType.Application.FormUrlEncoded
            .withCharset(Charsets.UTF_8)
    override val contentLength: Long

    init {
        // Each value of a key with several values becomes its own pair; for example, a with values
        // 1 and 2 gives a=1&a=2.
        val pairs =
            formData.entries().flatMap { (key, values) ->
                values.map { value -> key to value }
            }
        // Keys and values are percent-encoded, with spaces written as plus signs.
        val content = pairs.joinTo(StringBuilder(), "&") { (key, value) ->
            "${key.encodeURLParameter(spaceToPlus = true)}=${value.encodeURLParameter(spaceToPlus = true)}"
        }.toString()
        bytes = content.toByteArray(Charsets.UTF_8)
        // After percent-encoding, the text is ASCII, so the byte count equals the character count.
        // Empty parameters give length 0.
        contentLength = bytes.size.toLong()
    }

    override fun bytes(): ByteArray {
        return bytes
    }
}
