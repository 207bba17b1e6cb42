/*
 * Holds a code, a phone and an optional recaptcha response.
 */
package net.jalvatec.data.sharemodel.otp.request

import androidx.annotation.Keep

@Keep
data class SendRequest(
    val code: String,
    val phone: String,
    val g_recaptcha_response: String?
) {
    /**
     * Labels the recaptcha field with hyphens rather than its underscored property name.
     */
    override fun toString(): String =
        "SendRequest(code=$code, phone=$phone, g-recaptcha-response=$g_recaptcha_response)"
}
