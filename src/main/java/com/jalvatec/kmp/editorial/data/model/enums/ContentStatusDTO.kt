/*
 * Status values decoded by exact constant name, since none has a SerialName.
 */
package com.jalvatec.kmp.editorial.data.model.enums

import kotlinx.serialization.Serializable

@Serializable
enum class ContentStatusDTO {

    FREE,
    NOTEXISTS,
    SOON;
}
