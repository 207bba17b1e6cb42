/*
 * Serializable request body for sign-in that holds a code, phone, optional captcha response and
 * referral.
 */
package com.jalvatec.kmp.authentication.signIn.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignInRequest(
    val code: String, val phone: String, @SerialName("g-recaptcha-response") val g_recaptcha_response: String?, val referral: String
){
    /**
     * Labels the captcha field with its serialized JSON key rather than the Kotlin property name.
     */
    override fun toString(): String {
        return "SignInRequest(code=$code, phone=$phone, g-recaptcha-response=$g_recaptcha_response, referral=$referral)"
    }
}
