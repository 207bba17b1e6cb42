/*
 * Serializable model pairing a name with a list of AvatarItems, each carrying one url.
 */
package com.jalvatec.kmp.profile.data.model

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class Avatar(
    val name: String,
    val items: ArrayList<AvatarItems>
)
