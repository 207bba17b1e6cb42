/*
 * Menu click listener that passes field a of the stored b to the action's onClick and returns
 * true, so the click counts as consumed.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.view.MenuItem;

import menuactions.MenuAction;

public final class e_2 implements MenuItem.OnMenuItemClickListener {
    public final MenuAction a;
    public final f_2.a_2 b;

    public e_2(MenuAction action, f_2.a_2 item) {
        a = action;
        b = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        a.onClick.invoke(b.a);
        return true;
    }
}
