package androidx.compose.foundation.text.contextmenu.internal

import android.os.Build
import android.view.ActionMode

/**
 * Starts the action mode that shows the text context menu of [provider].
 */
class StartActionModeRunnable(
    val provider: AndroidTextContextMenuToolbarProvider,
    val session: TextContextMenuSession,
    val dismissSignal: AndroidTextContextMenuToolbarProvider.ToolbarDismissSignal
) : Runnable {
    /**
     * Posted to the view by showTextContextMenu, and removed in its finally block if it has not
     * run yet.
     */
    override fun run() {
        // From API 23 a floating action mode is started; older versions get a plain action mode
        // through the adapter.
        val actionMode: ActionMode? = if (Build.VERSION.SDK_INT >= 23) {
            FloatingActionModeApi.startActionMode(
                provider.view,
                FloatingActionModeCallback(session)
            )
        } else {
            provider.view.startActionMode(
                ActionModeCallbackAdapter(session)
            )
        }
        // The started action mode is stored on the provider.
        provider.actionMode = actionMode

        // A null result means no action mode started. Closing the signal lets showTextContextMenu
        // stop waiting and clean up.
        if (actionMode == null) {
            dismissSignal.close()
        }
    }
}
