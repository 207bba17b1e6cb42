package net.jalvatec.commons.designsystem.newDs.components.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.collectLatest

// Watches the measured sheet height together with the sheet value and expands the sheet when needed.
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun collectSheetHeight(
    sheetState: SheetState,
    sheetMeasuredHeightPx: MutableState<Int>,
) {

    // Pairing both values re-runs the check when either changes. collectLatest cancels a running
    // expand when a newer pair arrives.
    snapshotFlow {
        sheetMeasuredHeightPx.value to sheetState.currentValue
    }.collectLatest {
        expandSheetOnHeight(
            sheetState = sheetState,
            state = it,
        )
    }
}
