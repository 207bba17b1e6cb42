/*
 * Lists the search backends a reference can name, each serialized as its lowercase string value.
 */
package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class SearchProvider(
  public val `value`: String,
) {
  @SerialName(value = "searchia")
  SEARCHIA("searchia"),
  @SerialName(value = "jalvatec")
  JALVATEC("jalvatec"),
}
