/*
 * Pairs a required message string with a non-null body of any type.
 */
package net.jalvatec.data.sharemodel.profile.logout

import androidx.annotation.Keep

@Keep
data class LogOutResponse(
    val body:Any,
    val message:String,
)
