/*
 * Renders the body of the storage-info sheet. It reads the current storage status from shared
 * state and shows StorageInfo, whose phone-storage click runs a BottomSheetActionLambda wrapping
 * contentLambda. That wrapper is cached in the composer and rebuilt only when nothing is stored
 * yet or when contentLambda is reported changed.
 */
package net.jalvatec.features.myvideos.download

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.ColumnScope
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetActionLambda
import net.jalvatec.features.myvideos.download.downloadcomponent.StorageInfo
import app.storage2.StorageState as StorageStatus

class DownloadOptionsSheetContent(
    private val contentLambda: () -> Unit,
    private val selectedDownloadState: MutableState<StorageStatus>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // Example: p3 = 16 keeps 16 under mask 0x11, so a skipping composer skips. Any other bit
        // pattern composes.
        if ((p3 and 0x11) != 16 || !p2.skipping) {
            val download = selectedDownloadState.value
            val content = contentLambda
            val isChanged = p2.changed(content)
            var actionLambda = p2.rememberedValue()
            if (isChanged || actionLambda == Composer.Empty) {
                actionLambda = BottomSheetActionLambda(3, content)
                p2.updateRememberedValue(actionLambda)
            }
            val sheet: @Composable () -> Unit = { StorageInfo(download, onClickShowPhoneStorage = actionLambda as () -> Unit) }
            @Suppress("UNCHECKED_CAST")
            (sheet as (Composer, Int) -> Unit).invoke(p2, 0)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
