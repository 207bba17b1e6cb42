/*
 * Holds a single name string; @Keep keeps the class from code shrinking.
 */
package net.jalvatec.data.sharemodel.profile.profile.request

import androidx.annotation.Keep

@Keep
data class UserEditRequest(
    val name:String
)
