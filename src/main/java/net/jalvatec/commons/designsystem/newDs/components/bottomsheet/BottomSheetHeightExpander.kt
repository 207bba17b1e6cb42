/*
 * Suspends to expand the sheet when given a measured height above zero and a sheet value other
 * than Hidden.
 */
package net.jalvatec.commons.designsystem.newDs.components.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun expandSheetOnHeight(
    sheetState: SheetState,
    state: Pair<Int, SheetValue>,
) {

    val height = state.first
    val value = state.second

    // Height 0 or a Hidden value returns without calling expand.
    if (height > 0 && value != SheetValue.Hidden) {
        sheetState.expand()
    }
}
