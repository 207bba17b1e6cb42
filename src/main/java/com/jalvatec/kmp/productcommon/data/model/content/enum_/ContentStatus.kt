package com.jalvatec.kmp.productcommon.data.model.content.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enum representing the content status.
 */
@Serializable
@SerialName("com.jalvatec.kmp.productcommon.data.model.content.enum.ContentStatus")
enum class ContentStatus {
    /**
     * Constants are decoded by their exact names, so renaming one breaks reading existing
     * payloads.
     */
    FREE,      // Indicates free content
    NOTEXISTS, // Indicates content does not exist
    SOON;      // Indicates upcoming content

    companion object
}
