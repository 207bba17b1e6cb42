/*
 * Component subtypes decoded by exact constant name, with no SerialName overrides.
 */
package com.jalvatec.kmp.editorial.data.model.enums

import kotlinx.serialization.Serializable

@Serializable
enum class ReversedComponentType {
    PROGRAMS,

    ARCHIVES,

    CONTINUE_WATCHING,
}
