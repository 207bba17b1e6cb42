/*
 * Decoded program record: snake_case JSON keys map to shorter property names, and any missing
 * field decodes as null.
 */
package co.cytadex.shorts.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClipProgramDto(
  @SerialName("program_id") val programId: String? = null,
  val title: String? = null,
  @SerialName("title_en") val titleEn: String? = null,
  @SerialName("web_image_url") val imageUrl: String? = null,
)
