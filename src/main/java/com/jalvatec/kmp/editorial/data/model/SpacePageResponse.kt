/*
 * Wraps the page object that arrives under the getPageByName key.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SpacePageResponse(
    val getPageByName: SpacePageDTO
)
