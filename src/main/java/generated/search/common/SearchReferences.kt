/*
 * Groups optional provider references for four search kinds, each under its own snake_case JSON
 * key.
 */
package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the input decodes to null for that search kind.
 */
@Serializable
public data class SearchReferences(
  @SerialName(value = "vod_search")
  public val vodSearch: SearchReference? = null,
  @SerialName(value = "program_search")
  public val programSearch: SearchReference? = null,
  @SerialName(value = "actor_search")
  public val actorSearch: SearchReference? = null,
  @SerialName(value = "episode_search")
  public val episodeSearch: SearchReference? = null,
)
