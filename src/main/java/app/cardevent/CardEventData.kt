package app.cardevent

/**
 * Event payload carried with card interaction callbacks.
 *
 * @property rowTitle Title of the row
 * @property rowNumber Position in the row
 * @property rowSize Size of the row
 */
data class CardEventData(
    val rowTitle: String? = null,
    val rowNumber: Int? = null,
    val rowSize: String? = null
) {
    /**
     * Creates a copy of this CardEventData with an updated row number.
     *
     * @param rowNumber The new row number
     * @return A new CardEventData instance with the updated row number
     */
    fun withRowNumber(rowNumber: Int?): CardEventData {
        // copy keeps rowTitle and rowSize; passing null clears the row number instead of keeping
        // the old one.
        return copy(rowNumber = rowNumber)
    }
}
