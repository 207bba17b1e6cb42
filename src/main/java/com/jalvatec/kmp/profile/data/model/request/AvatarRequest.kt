/*
 * Serializable model of an avatar's settings with a nullable password; property names serve as
 * keys, except ageClassification, encoded as age_classification.
 */
package com.jalvatec.kmp.profile.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvatarRequest(
    val id: String,
    val password: String?,
    val name: String,
    val autoPlay: Boolean,
    val antiLogout: Boolean,
    @SerialName("age_classification")
    val ageClassification: String,
    val photo: String
)
