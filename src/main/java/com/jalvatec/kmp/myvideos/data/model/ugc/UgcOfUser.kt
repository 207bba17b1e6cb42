/*
 * Holds one user-generated content record decoded with kotlinx.serialization; every field is
 * nullable, so explicit JSON nulls decode without error.
 */
package com.jalvatec.kmp.myvideos.data.model.ugc

import kotlinx.serialization.Serializable

/**
 * No property has a default, so the generated serializer treats each one as a required key.
 */
@Serializable
data class UgcOfUser(
    val campaign: Campaign?,
    val createdAt: String?,
    val duration: Int?,
    val formValues: List<FormValue>?,
    val id: String?,
    val reviewerResponse: String?,
    val status: Int?,
    val suid: String?,
    val tags: List<String>?,
    val thumbnail: String?,
    val videoId: String?,
    val viewCount: Int?
)
