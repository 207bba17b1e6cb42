/*
 * Wraps a nullable list of kids content items for deserialization.
 */
package com.jalvatec.kmp.productkids.domain.model.content

import kotlinx.serialization.Serializable

@Serializable
data class GetKidsContentDto(
    val content: List<KidsContent>?
)
