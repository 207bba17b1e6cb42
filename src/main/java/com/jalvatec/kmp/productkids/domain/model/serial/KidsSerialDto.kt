/*
 * Serializable wrapper holding a nullable list of serial episode content entries.
 */
package com.jalvatec.kmp.productkids.domain.model.serial

import kotlinx.serialization.Serializable

@Serializable
data class KidsSerialDto(val content: List<KidsSerialContentDto>?)
