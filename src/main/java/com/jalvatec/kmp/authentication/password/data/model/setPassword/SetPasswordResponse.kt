/*
 * Serializable reply to setting a password, holding only a message string.
 */
package com.jalvatec.kmp.authentication.password.data.model.setPassword

import kotlinx.serialization.Serializable

@Serializable
data class SetPasswordResponse(
    val message: String
)
