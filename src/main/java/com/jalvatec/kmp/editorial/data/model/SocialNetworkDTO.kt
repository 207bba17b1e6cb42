/*
 * Serializable record whose three fields all default to null, so absent keys still decode.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SocialNetworkDTO(
    val name: String? = null,
    val url: String? = null,
    val icon: String? = null
)
