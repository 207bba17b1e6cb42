/*
 * Tracks a row title click, then routes it using a row id that is fixed at construction.
 */
package co.cytadex.product.presentation.fragments.actors

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker

/**
 * Logs a "row_title_click" event with the row title and size, then passes [rowId] to [onClick].
 */
class RowTitleClickLambda : (String, Int) -> Unit {
    private val analytics: AnalyticsTracker
    private val onClick: (String) -> Unit
    private val rowId: String

    constructor (analytics: AnalyticsTracker, onClick: (String) -> Unit, rowId: String) {
        this.analytics = analytics
        this.onClick = onClick
        this.rowId = rowId
    }

    override fun invoke(rowTitle: String, rowSize: Int) {
        // The row number is always sent as null and the size as a decimal string, so 12 becomes
        // "12".
        analytics.trackEvent(
            "row_title_click",
            "row_title" to rowTitle,
            "row_number" to null,
            "row_size" to rowSize.toString(),
        )
        onClick.invoke(rowId)
    }
}
