/*
 * Decoded tag record: tag_id maps to tagId, and either missing field decodes as null.
 */
package co.cytadex.shorts.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClipTagDto(
  @SerialName("tag_id") val tagId: String? = null,
  val name: String? = null,
)
