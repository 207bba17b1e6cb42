/*
 * Wraps the content_metas JSON array; if that key is missing, contentMetas decodes to null rather
 * than an empty list.
 */
package com.jalvatec.kmp.productcommon.data.model.meta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kandoo content meta data.
 */
@Serializable
data class KandooProductContentMetaDto(
  @SerialName("content_metas")
  val contentMetas: List<ContentMetaDto>? = null
) {
  companion object
}
