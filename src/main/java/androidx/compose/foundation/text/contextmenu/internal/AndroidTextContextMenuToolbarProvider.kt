/*
 * Shows a floating text toolbar for a view as an ActionMode while a suspend call runs. The session
 * gets its menu content and anchor bounds from the data provider through two task objects, and a
 * snapshot observer records those reads. A data change then invalidates the whole action mode,
 * while a position change invalidates only its content rect. A runnable posted to the view starts
 * the action mode, and the call suspends until the dismiss signal fires. Through the mutex, a new
 * call cancels a running one.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.View
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.layout.LayoutAnchor
import geometry.Bounds
import kotlinx.coroutines.channels.Channel
import menudata.ContextMenuSession
import menudata.TextClassificationItem
import app.contextmenu.TextContextMenuData
import app.contextmenu.TextContextMenuItem
import menudata.TextContextMenuSeparator

/**
 * Shows the text context menu of [view] in an [ActionMode].
 */
class AndroidTextContextMenuToolbarProvider(
    val view: View,
    val sessionFactory: (TextContextMenuSession) -> TextContextMenuSession,
    val positionProvider: () -> LayoutAnchor
) : TextContextMenuProvider {

    /**
     * Set by the posted starter and cleared in the finally block; both invalidation callbacks act
     * only while it is non-null.
     */
    var actionMode: ActionMode? = null
    var actionModeStarter: StartActionModeRunnable? = null

    val mutatorMutex = MutatorMutex()
    /**
     * Change notifications are re-posted to the view's thread, so the invalidation callbacks run
     * there after the change is applied.
     */
    val snapshotObserver = SnapshotStateObserver { command -> view.post { command() } }
    val onDataChanged: (String) -> Unit = { actionMode?.invalidate() }
    /**
     * invalidateContentRect exists only from API 23, so older versions skip repositioning.
     */
    val onPositionChanged: (String) -> Unit = {
        if (Build.VERSION.SDK_INT >= 23) {
            actionMode?.invalidateContentRect()
        }
    }

    override suspend fun showTextContextMenu(dataProvider: TextContextMenuDataProvider) {
        mutatorMutex.mutate {
            // A fresh signal for each call; its channel has no buffer, so the trySend in close
            // succeeds only while the receive below is waiting.
            val closeSignal = ToolbarDismissSignal()
            // Both tasks use id 0, which selects the menu data read and the position read in their
            // task classes.
            val session = sessionFactory(
                ToolbarMenuSession(
                    closeSignal,
                    ContextMenuDispatchTask(0, this, dataProvider),
                    ContextMenuCallbackTask(0, this, dataProvider),
                    view
                )
            )
            val starter = StartActionModeRunnable(this, session, closeSignal)
            actionModeStarter = starter
            // Started before the starter is posted, so changes to anything read while building the
            // menu reach the callbacks.
            snapshotObserver.start()
            try {
                view.post(starter)
                // Suspends until the toolbar is destroyed or fails to start; cancellation by the
                // mutex also leaves through the finally block.
                closeSignal.closeChannel.receive()
            } finally {
                // Cleanup runs on normal return and on cancellation: observing stops, recorded
                // reads are dropped, a still pending starter is removed, and any shown action mode
                // is finished.
                snapshotObserver.stop()
                snapshotObserver.clear()
                view.removeCallbacks(starter)
                actionModeStarter = null
                actionMode?.finish()
                actionMode = null
            }
        }
    }

    /**
     * Lets the menu session and the starter end the suspended showTextContextMenu call.
     */
    class ToolbarDismissSignal : ContextMenuSession {
        val closeChannel = Channel<Unit>()

        override fun close() {
            closeChannel.trySend(Unit)
        }
    }

    class ToolbarMenuSession(
        val closeSignal: ToolbarDismissSignal,
        val contextMenuDispatch: ContextMenuDispatchTask,
        val positionCallback: ContextMenuCallbackTask,
        val view: View
    ) : TextContextMenuSession {

        override fun onCreateMenu(menu: Menu): Boolean {
            buildMenu(menu)
            // An empty menu makes create return false, so the platform does not start the action
            // mode.
            return menu.size() > 0
        }

        /**
         * Returns false when the data task gives null, leaving the menu as it was.
         */
        override fun onPrepareMenu(menu: Menu): Boolean = buildMenu(menu)

        override fun onDestroyMenu() {
            closeSignal.close()
        }

        override fun getMenuItems(): Bounds = positionCallback() as Bounds

        fun buildMenu(menu: Menu): Boolean {
            // A null data result returns before clear, so the existing items stay.
            val menuItems = contextMenuDispatch() as TextContextMenuData? ?: return false
            menu.clear()

            // Ids and orders start at 1 and grow only for added items. For example, item,
            // separator, item gives ids 1 and 2 in groups 1 and 2.
            var itemIndex = 1
            var groupId = 1

            loop@ for (item in menuItems.components) {
                when (item) {
                    is TextContextMenuItem -> {
                        val menuItem = menu.add(groupId, itemIndex, itemIndex, item.label)
                        itemIndex++
                        menuItem.setShowAsAction(2)
                        menuItem.setOnMenuItemClickListener(MenuItemClickListener(item, this))
                    }

                    is TextClassificationItem -> {
                        // Below API 28, classification items are dropped without using an index.
                        if (Build.VERSION.SDK_INT < 28) {
                            continue@loop
                        }

                        TextClassificationMenu.addItem(
                            menu,
                            itemIndex,
                            view.context,
                            item.classification,
                            item.actionIndex
                        )
                        itemIndex++
                    }

                    // A separator starts a new menu group.
                    is TextContextMenuSeparator -> {
                        groupId++
                    }
                }
            }

            return true
        }
    }
}
