/*
 * Forwards ActionMode lifecycle callbacks to a TextContextMenuSession: creating and preparing fill
 * the menu through the session, and destroying lets the session close.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * [ActionMode.Callback] that forwards the menu callbacks to [session].
 */
class ActionModeCallbackAdapter(
    val session: TextContextMenuSession
) : ActionMode.Callback {
    override fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu
    ): Boolean = session.onCreateMenu(menu)

    override fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu
    ): Boolean = session.onPrepareMenu(menu)

    /**
     * Reports every click as unhandled, since this adapter acts on no item itself.
     */
    override fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {
        session.onDestroyMenu()
    }
}
