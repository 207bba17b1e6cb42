package androidx.compose.foundation.text.contextmenu.internal;

import android.app.RemoteAction;
import android.view.MenuItem;

/**
 * Click listener of a menu item that q0_2.addTextClassificationItem adds for one RemoteAction of a text classification:
 * sends the action's intent through q0_2.sendActionIntent.
 */
public final class p0_2 implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction remoteAction;

    public p0_2(RemoteAction remoteAction) {
        this.remoteAction = remoteAction;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        q0_2.sendActionIntent(remoteAction);
        return true;
    }
}
