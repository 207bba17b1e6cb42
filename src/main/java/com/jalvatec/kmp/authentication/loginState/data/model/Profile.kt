/*
 * Immutable serializable record whose equality and copy methods come from being a data class.
 */
package com.jalvatec.kmp.authentication.loginState.data.model

import kotlinx.serialization.Serializable

/**
 * If the encoded data omits type, decoding fills in NORMAL.
 */
@Serializable
data class Profile(
    val ag: Int,
    val al: Boolean,
    val ap: Boolean,
    val id: String,
    val im: Boolean,
    val nm: String,
    val ph: String,
    val ps: String?,
    val type: ProfileType? = ProfileType.NORMAL,
)
