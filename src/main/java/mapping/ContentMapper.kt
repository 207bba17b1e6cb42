package mapping

import search.ProductMostSearchedDTO
import search2.SearchItem

/**
 * isKids does not come from the search item, so the caller must supply it.
 */
fun SearchItem.toDto(isKids: Boolean): ProductMostSearchedDTO {
    return ProductMostSearchedDTO(
        itemUid = uid,
        title = title,
        subTitle = subTitle,
        type = type,
        useTvodPrice = useTvodPrice,
        isKids = isKids
    )
}
