/*
 * Wraps Material3's ModalBottomSheet with transparent container and content colors, no drag handle
 * and no tonal elevation. It can also fix the sheet to a given height. On dismiss, the sheet hides
 * itself first and then passes the dismissal to the caller inside a coroutine.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import theme.ColorPalette

@ExperimentalMaterial3Api

@Composable
fun BaseModalBottomSheet(
    height: Dp?,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    content: @Composable () -> Unit,
) {

    // The height is captured only at first composition. Later changes to the height argument are
    // ignored, because this state is never written again.
    val forceHeightCallback by remember { mutableStateOf(height) }
    var isSheetVisible by remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()


    // Once dismissed, isSheetVisible stays false for the life of this composition. The sheet shows
    // again only if this composable leaves composition and comes back.
    if (isSheetVisible) {
        ModalBottomSheet(
            sheetState = sheetState,
            containerColor = ColorPalette.Transparent,
            dragHandle = {},
            contentColor = ColorPalette.Transparent,
            tonalElevation = 0.dp,
            modifier = Modifier.safeDrawingPadding().let {
                // A null height leaves the sheet to size itself to its content.
                if (forceHeightCallback != null) it.height(forceHeightCallback!!) else it
            },
            onDismissRequest = {
                isSheetVisible = false
                coroutineScope.launch { onDismissRequest() }
            },
            content = {
                content()
            }
        )
    }
}
