/*
 * Wraps a PersonDto list; a missing persons key leaves it null rather than empty.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.Serializable

@Serializable
data class KandooGetPersonDto(
    val persons: List<PersonDto>? = null
)
