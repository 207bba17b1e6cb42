/*
 * Serializable request body carrying only the new password to set.
 */
package com.jalvatec.kmp.authentication.password.data.model.setPassword

import kotlinx.serialization.Serializable

@Serializable
data class SetPasswordRequest(
    val new: String,
)
