/*
 * Decoded episode-file record: any missing key becomes null, except variant, which defaults to an
 * empty string.
 */
package co.cytadex.shorts.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClipEpisodeFileDto(
  @SerialName("episode_file_id") val id: String? = null,
  val title: String? = null,
  val size: Double? = null,
  val variant: String = "",
)
