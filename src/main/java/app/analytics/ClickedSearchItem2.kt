/*
 * Holds one clicked search result for analytics, with value equality over id, type, position and
 * title. hashCode and toString also account for a suggestedPosition that is not a property here
 * and is always treated as null.
 */
package app.analytics

import generated.search.common.SearchItemType

class ClickedSearchItem2(
    val id: String,
    val type: SearchItemType,
    val position: Int,
    val title: String?,
) {
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is ClickedSearchItem2 -> false
            id != other.id -> false
            type != other.type -> false
            position != other.position -> false
            title != other.title -> false
            else -> true
        }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + position
        result = 31 * result + (title?.hashCode() ?: 0)
        // slot for suggestedPosition, which is always null
        result = 31 * result
        return result
    }

    /**
     * Prints the name without the 2 suffix and always shows suggestedPosition=null.
     */
    override fun toString(): String = "ClickedSearchItem(id=$id, type=$type, position=$position, title=$title, suggestedPosition=null)"
}
