/*
 * Pairs a message string with a body that may be null, unlike LogOutResponse.
 */
package net.jalvatec.data.sharemodel.profile.profile.response

import androidx.annotation.Keep

@Keep
data class ProfileEditResponse(
    val body: Any?,
    val message: String
)
