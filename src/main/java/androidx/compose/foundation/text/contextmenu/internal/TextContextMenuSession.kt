package androidx.compose.foundation.text.contextmenu.internal

import android.view.Menu
import androidx.compose.ui.geometry.Rect

/**
 * A menu session: supplies the content bounds and fills, prepares and closes the context menu.
 */
interface TextContextMenuSession {
    fun onDestroyMenu()

    fun onCreateMenu(menu: Menu): Boolean

    fun onPrepareMenu(menu: Menu): Boolean

    /**
     * Returns Rect, not items. ToolbarMenuSession computes them through its position task.
     */
    fun getMenuItems(): Rect
}
