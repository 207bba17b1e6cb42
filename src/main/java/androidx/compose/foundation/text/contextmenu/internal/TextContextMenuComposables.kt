/*
 * Ensures a subtree has both text context menu providers in composition locals. If both already
 * exist, the content is just laid out in a Box. If only one exists, a matching Provide function is
 * called. If neither exists, ContextMenuToolbar creates both providers and a shared dropdown
 * state.
 */
package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuDropdownProvider
import androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.rememberTextContextMenuDropdownProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ContextMenuToolbar(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // With neverEqualPolicy, every write notifies readers, even a write of the same value.
    val dropdownText = remember {
        mutableStateOf<Any?>(
            value = null,
            policy = neverEqualPolicy()
        )
    }
    // Remembered once, so the same dismiss lambda is kept across recompositions; it resets the
    // dropdown state to null.
    val onDismiss: () -> Unit = remember { { dropdownText.value = null } }
    val submenuScope = rememberTextContextMenuDropdownProvider(DefaultDropdownMenuContent)
    val tooltipProvider = rememberTextContextMenuToolbarProvider(onDismiss)
    CompositionLocalProvider(
        LocalTextContextMenuToolbarProvider provides tooltipProvider,
        LocalTextContextMenuDropdownProvider provides submenuScope
    ) {
        TextContextMenuArea(modifier, dropdownText, content, submenuScope, onDismiss)
    }
}

@Composable
fun ContextMenuContent(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val dropdownState = LocalTextContextMenuDropdownProvider.current != null
    val submenuConfig = LocalTextContextMenuToolbarProvider.current != null
    // With both providers present, only min constraints are passed through to the content.
    if (dropdownState && submenuConfig) {
        Box(
            modifier = modifier,
            propagateMinConstraints = true
        ) {
            content()
        }
    } else {
        if (dropdownState) {
            ProvideTextContextMenuToolbar(modifier, content)
            return
        }
        if (submenuConfig) {
            ProvideTextContextMenuDropdown(modifier, content)
            return
        }
        // Neither provider is present, so both are created here.
        ContextMenuToolbar(modifier, content)
    }
}
