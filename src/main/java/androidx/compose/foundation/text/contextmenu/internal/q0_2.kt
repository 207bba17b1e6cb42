/*
 * Adds text-classification entries to an Android Menu and sends a RemoteAction's PendingIntent.
 * addTextClassificationItem builds one item from the classification itself when actionIndex is
 * negative, or from one entry of its actions list otherwise. Whether that entry is the first one
 * decides its item id, its show-as-action flag and whether it gets an icon. The click listener
 * object is built from the context and classification, or from the remote action. sendActionIntent
 * picks how to send by API level.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.app.RemoteAction
import android.content.Context
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.textclassifier.TextClassification

object q0_2 {

    @JvmStatic
    fun addTextClassificationItem(
        menu: Menu,
        order: Int,
        context: Context,
        textClassification: TextClassification,
        actionIndex: Int // a negative index adds the classification's own label and icon instead of one of its actions
    ) {
        // A negative index uses android.R.id.textAssist as both group and item id, and the item is
        // always shown as an action.
        if (actionIndex < 0) {
            val menuItem: MenuItem = menu.add(
                android.R.id.textAssist, /* groupId */
                android.R.id.textAssist, /* itemId */
                order,
                textClassification.label
            )
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            menuItem.icon = textClassification.icon
            menuItem.setOnMenuItemClickListener(
                o0_2(
                    context,
                    textClassification,
                )
            )
        } else {
            // Index 0 is treated as the primary action: it gets the textAssist item id, is always
            // shown as an action and always gets an icon. For example, index 2 gets Menu.NONE and
            // SHOW_AS_ACTION_NEVER.
            val isPrimaryAction = actionIndex == 0
            // actionIndex must be below the size of actions, or the lookup throws.
            val remoteAction = textClassification.actions[actionIndex]
            val menuItem: MenuItem = menu.add(
                android.R.id.textAssist, /* groupId */
                if (isPrimaryAction) android.R.id.textAssist else Menu.NONE, /* itemId */
                order,
                remoteAction.title
            )
            menuItem.setShowAsAction(
                if (isPrimaryAction) {
                    MenuItem.SHOW_AS_ACTION_ALWAYS
                } else { // show as action should be none
                    MenuItem.SHOW_AS_ACTION_NEVER
                }
            )
            // Non-primary actions carry an icon only when shouldShowIcon returns true.
            if (isPrimaryAction || remoteAction.shouldShowIcon()) {
                menuItem.icon = remoteAction.icon.loadDrawable(context)
            }
            menuItem.setOnMenuItemClickListener(
                p0_2(
                    remoteAction,
                )
            )
        }
    }

    @JvmStatic
    fun sendActionIntent(remoteAction: RemoteAction) {
        val actionIntent = remoteAction.actionIntent
        // From API 34 the send goes through PendingIntentSender.send. Older releases call send() directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PendingIntentSender.send(actionIntent)
        } else {
            actionIntent.send()
        }
    }
}
