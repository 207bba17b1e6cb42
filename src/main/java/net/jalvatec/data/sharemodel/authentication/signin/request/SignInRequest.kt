package net.jalvatec.data.sharemodel.authentication.signin.request

import androidx.annotation.Keep

/**
 * toString prints the recaptcha field with its hyphenated name; a null token prints as null.
 */
@Keep
data class SignInRequest(
    val code: String,
    val phone : String,
    val g_recaptcha_response: String?,
    val referal: String,
) {
    // The recaptcha token is labelled with its hyphenated wire name.
    override fun toString(): String =
        "SignInRequest(code=$code, phone=$phone, g-recaptcha-response=$g_recaptcha_response, referal=$referal)"
}
