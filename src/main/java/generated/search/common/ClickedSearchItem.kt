package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Item clicked by the user
 */
@Serializable
public data class ClickedSearchItem (
  /**
   * The unique identifier of the clicked item
   */
  val id: String,
  /**
   * The display name of the clicked item
   */
  val title: String? = null,
  /**
   * The type of item being clicked
   */
  val type: SearchItemType,
  /**
   * The position of the clicked item in the search results
   */
  val position: Int,
  /**
   * The position of the clicked item in the suggestions list
   */
  @SerialName("suggested_position")
  val suggestedPosition: Int? = null
)
