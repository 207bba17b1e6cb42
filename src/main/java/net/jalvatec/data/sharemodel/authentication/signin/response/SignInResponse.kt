/*
 * Sign-in reply holding token, dest, the hasPass flag, the waiting count and a message list.
 */
package net.jalvatec.data.sharemodel.authentication.signin.response

import androidx.annotation.Keep

@Keep
data class SignInResponse(
    val token : String,
    val dest : String,
    val hasPass : Boolean,
    val waiting: Int,
    val message : ArrayList<String>,
)
