/*
 * Serializable campaign data holding a nullable logo string and title string.
 */
package com.jalvatec.kmp.myvideos.data.model.ugc

import kotlinx.serialization.Serializable

@Serializable
data class Campaign(
    val logo: String?,
    val title: String?
)
