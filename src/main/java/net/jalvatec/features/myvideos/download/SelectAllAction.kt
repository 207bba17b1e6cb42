/*
 * Selects every download in the current view state. It sets the flag state to true, appends each
 * listed id that is not yet selected while keeping the earlier order, then logs a select_all
 * event. Example: with [b] selected and the list [a, b, c], the selection becomes [b, a, c]. An
 * empty list only sets the flag and logs the event.
 */
package net.jalvatec.features.myvideos.download

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import app.download.viewstate.DownloadViewState

class SelectAllAction(
    private val analyticsTracker: AnalyticsTracker,
    private val selectAllFlagState: MutableState<Boolean>,
    private val downloadsListState: State<DownloadViewState>,
    private val selectedIds: SnapshotStateList<String>,
) : () -> Unit {
    override fun invoke() {
        selectAllFlagState.value = true
        val items = downloadsListState.value.list
        var i = 0
        val n = items.size
        while (i < n) {
            val id = items[i].id
            if (id !in selectedIds) {
                selectedIds.add(items[i].id)
            }
            i++
        }
        AnalyticsEvents.screenViewEvents
        analyticsTracker.trackEvent("select_all")
    }
}
