/*
 * Holds a token, a destination, a password flag, an integer waiting value and messages.
 */
package net.jalvatec.data.sharemodel.otp.response

import androidx.annotation.Keep

@Keep
data class Receive(
    val token: String,
    val dest: String,
    val hasPass: Boolean,
    val waiting: Int,
    val message: ArrayList<String>
)
