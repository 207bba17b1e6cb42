/*
 * Converts a search result into a most-searched content item, copying its fields and adding the
 * caller's kids flag.
 */
package mapping

import search.ProductMostSearchedDTO
import search2.SearchItem

fun SearchItem.SearchItem.toContentItem(isKids: Boolean): ProductMostSearchedDTO {
    return ProductMostSearchedDTO(
        contentID = id,
        title = title,
        poster = coverImageUrl,
        type = contentType,
        age = ageGroup,
        isKids = isKids
    )
}
