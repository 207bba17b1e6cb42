/*
 * Serializable profile record decoded from JSON whose keys are the short property names
 * themselves.
 */
package com.jalvatec.kmp.authCommon.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type has a default, so a missing type key yields NORMAL, while an explicit null stays null.
 */
@Serializable
data class Profile(
    @SerialName("ag")
    val ag: Int,
    @SerialName("al")
    val al: Boolean,
    @SerialName("ap")
    val ap: Boolean,
    @SerialName("id")
    val id: String,
    @SerialName("im")
    val im: Boolean,
    @SerialName("nm")
    val nm: String,
    @SerialName("ph")
    val ph: String,
    @SerialName("ps")
    val ps: String?,
    @SerialName("type")
    val type: ProfileType? = ProfileType.NORMAL
)
