/*
 * Holds sign-in input and converts it to a SignInRequest, passing an empty hCaptcha token as null
 * and the other fields unchanged.
 */
package auth.signin

import com.jalvatec.kmp.authentication.signIn.data.model.SignInRequest

data class SignInParam(
    val code: String,
    val phone: String,
    val hCaptchaToken: String,
    val referral: String,
) {
    fun toSignInRequest(): SignInRequest =
        SignInRequest(
            code,
            phone,
            hCaptchaToken.ifEmpty { null },
            referral,
        )
}
