/*
 * Serializable tag that pairs a required id with an optional name.
 */
package com.jalvatec.kmp.channel.tag.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TagDomain(
    val id:String,
    val name:String?
)
