/*
 * Serializable wrapper for a nullable UgcOfUser list whose JSON key is fixed by SerialName.
 */
package com.jalvatec.kmp.myvideos.data.model.ugc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UgcListOfUser(
    @SerialName("ugcListOfUser")
    val ugcListOfUser: List<UgcOfUser>?
)
