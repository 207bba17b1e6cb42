package app.form

import androidx.compose.ui.graphics.k_2
import com.google.android.gms.internal.measurement.b1_2
import http.ContentKind
import http.FormFields
import httpbody.OutgoingBody

class FormUrlEncodedBody(formData: FormFields) : OutgoingBody.ByteBody() {
    private val bytes: ByteArray

    override val contentType: ContentKind? =
        ContentKind.Presets.formUrlEncoded
            .withCharsetName(k_2.o(Charsets.UTF_8))
    override val contentLength: Long

    init {
        // A key with several values yields one pair per value, for example a=[1,2] gives
        // "a=1&a=2".
        val pairs =
            formData.entries().flatMap { (key, values) ->
                values.map { value -> key to value }
            }
        // Keys and values are written exactly as given; this step adds no escaping.
        val content = pairs.joinTo(StringBuilder(), "&") { (key, value) -> "$key=$value" }.toString()
        bytes = b1_2.I(content, Charsets.UTF_8)
        // Length comes from the encoded bytes, not from the string's character count.
        contentLength = bytes.size.toLong()
    }

    override fun getBytes(): ByteArray {
        return bytes
    }
}
