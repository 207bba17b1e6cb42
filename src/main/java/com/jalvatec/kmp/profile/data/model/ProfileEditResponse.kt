/*
 * Serializable model whose only field is a message string.
 */
package com.jalvatec.kmp.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileEditResponse(
    val message : String
)
