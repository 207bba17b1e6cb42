package net.jalvatec.features.myvideos.download

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import bottomsheet.BottomSheetScope
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetActionLambda
import net.jalvatec.features.myvideos.download.downloadcomponent.StorageInfo
import storage.StorageStatus

class DownloadOptionsSheetContent(
    private val contentLambda: () -> Unit,
    private val selectedDownloadState: MutableState<StorageStatus>,
) : (BottomSheetScope, Composer, Int) -> Unit {
    override fun invoke(p1: BottomSheetScope, p2: Composer, p3: Int) {
        // Mask 0x11 keeps bits 0 and 4. A value of 16 (bit 4 only) makes the second argument
        // false.
        if (p2.o(p3 and 1, (p3 and 0x11) != 16)) {
            val download = selectedDownloadState.value
            val content = contentLambda
            val isChanged = splash.J(content)
            var actionLambda = p2.v()
            // Rebuilt only when contentLambda changed or the slot holds Composer.Empty.
            if (isChanged || actionLambda == Composer.Empty) {
                actionLambda = BottomSheetActionLambda(3, content)
                p2.p(actionLambda)
            }
            StorageInfo(download, null, actionLambda as () -> Unit, p2, 0)
        } else {
            splash.B()
        }
    }
}
