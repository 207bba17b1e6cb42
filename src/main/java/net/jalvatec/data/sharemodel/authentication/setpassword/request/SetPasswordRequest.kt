/*
 * Request body carrying the new password in a field named new.
 */
package net.jalvatec.data.sharemodel.authentication.setpassword.request

import androidx.annotation.Keep

@Keep
data class SetPasswordRequest(
    val new : String
)
