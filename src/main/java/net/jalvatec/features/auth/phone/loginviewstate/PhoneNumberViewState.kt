/*
 * Holds the immutable state of the phone sign-in screen: what the user entered, whether a request
 * is running, and what the server returned.
 */
package net.jalvatec.features.auth.phone.loginviewstate

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText

@Keep
data class PhoneNumberViewState(
    val isLoading: Boolean = false,

    val message: UiText? = null,

    val code: String = "98",

    val phone: String = "",

    val token: String? = null,

    val isCodeCorrect: Boolean = false,

    val isPhoneCorrect: Boolean = false,

    val referral: String = "",

    val destination: String? = null,

    val hasPassword: Boolean? = null,

    val responseCode: Int = 0,

    val waiting: Long = 0,

    val recaptchaToken: String = "",

    val viewStatus: ViewStatus = ViewStatus.INITIAL,
)
