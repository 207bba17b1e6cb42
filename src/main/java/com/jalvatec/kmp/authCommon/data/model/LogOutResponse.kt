/*
 * Serializable logout reply whose optional message stays null when absent.
 */
package com.jalvatec.kmp.authCommon.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LogOutResponse(
    val message: String? = null
)
