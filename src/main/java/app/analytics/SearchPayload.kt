/*
 * Closed set of payloads that a search event can carry.
 */
package app.analytics

sealed class SearchPayload {
    data object QueryPerformed : SearchPayload()

    data class ResultClicked(
        val queryId: String,
        val references: SearchReferences2,
        val clickedItem: ClickedSearchItem2,
    ) : SearchPayload()

    /**
     * Has no equals override, so two instances are equal only when they are the same object.
     */
    class EmptySearchPayload : SearchPayload()
}
