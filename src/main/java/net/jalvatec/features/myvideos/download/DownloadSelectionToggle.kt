/*
 * Adds or removes one download id in the shared selection and never adds a duplicate. When the
 * selection ends up empty, the flag state becomes false. Example: with [a] selected, unselecting a
 * clears the flag.
 */
package net.jalvatec.features.myvideos.download

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import net.jalvatec.domain.download.model.Download

/** Selection toggle handler. */
class DownloadSelectionToggle(
    private val selectedIds: SnapshotStateList<String>,
    private val selectAllState: MutableState<Boolean>,
) : (Download, Boolean) -> Unit {
    override fun invoke(downloadItem: Download, isSelected: Boolean) {
        val ids = selectedIds
        if (isSelected) {
            if (downloadItem.id !in ids) {
                ids.add(downloadItem.id)
            }
        } else {
            ids.remove(downloadItem.id)
        }
        if (ids.isEmpty()) {
            selectAllState.value = false
        }
    }
}
