/*
 * Serializable content meta group where every property has a default, so missing JSON keys decode
 * to null, except enable, which becomes false. KandooProductContentMetaDto holds a list of these.
 */
package com.jalvatec.kmp.productcommon.data.model.meta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content meta data.
 */
@Serializable
data class ContentMetaDto(
  @SerialName("content_meta_id")
  val contentMetaId: String? = null,
  @SerialName("contents")
  val contents: List<KandooGetContentDto>? = null,
  @SerialName("created_at")
  val createdAt: String? = null,
  @SerialName("enable")
  val enable: Boolean? = false,
  @SerialName("title")
  val title: String? = null,
  @SerialName("updated_at")
  val updatedAt: String? = null
) {
  companion object
}
