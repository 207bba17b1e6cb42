/*
 * Serializable holder for one url string; Avatar keeps a list of these.
 */
package com.jalvatec.kmp.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AvatarItems(
    val url : String
)
