/*
 * Reply to a set-password call, holding only the server's message.
 */
package net.jalvatec.data.sharemodel.authentication.setpassword.response

import androidx.annotation.Keep

@Keep
data class SetPasswordResponse(
    val message : String
)
