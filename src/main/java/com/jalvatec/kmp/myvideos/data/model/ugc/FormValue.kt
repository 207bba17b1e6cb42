/*
 * Serializable key and value string pair; either side may be null.
 */
package com.jalvatec.kmp.myvideos.data.model.ugc

import kotlinx.serialization.Serializable

@Serializable
data class FormValue(
    val key: String?,
    val value: String?
)
