/*
 * One search analytics event: its name, the search context, the event payload and the page it came
 * from. It is compared and hashed over all five fields.
 */
package app.analytics

import generated.search.common.SearchEventName
import generated.common.PageClass

class SearchEventData(
    val eventName: SearchEventName,
    val context: SearchContext2,
    val payload: SearchPayload,
    val pageClass: PageClass,
    val pageSlug: String,
) {
    /**
     * context and payload delegate to their own equals, so an EmptySearchPayload makes two events
     * equal only when they hold the same payload instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchEventData) return false

        if (eventName != other.eventName) return false
        if (context != other.context) return false
        if (payload != other.payload) return false
        if (pageClass != other.pageClass) return false
        if (pageSlug != other.pageSlug) return false

        return true
    }

    /**
     * Field order matches equals, so equal events always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + context.hashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + pageClass.hashCode()
        result = 31 * result + pageSlug.hashCode()
        return result
    }

    override fun toString(): String = "SearchEventData(eventName=$eventName, context=$context, payload=$payload, pageClass=$pageClass, pageSlug=$pageSlug)"
}
