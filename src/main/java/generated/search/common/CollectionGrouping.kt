package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Grouping configuration for collections
 */
@Serializable
public data class CollectionGrouping (
  /**
   * Whether grouping is enabled
   */
  val enabled: Boolean,
  /**
   * Maximum number of items to return inside each group
   */
  @SerialName("sub_group_max_size")
  val subGroupMaxSize: Int? = null
)
