/*
 * Holds a root view plus one extra object, and kind decides how getRoot casts the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final Object root;
    public final Object extra;

    public RecyclerBinding(int kind, Object root, Object extra) {
        this.kind = kind;
        this.root = root;
        this.extra = extra;
    }

    @Override
    public View getRoot() {
        // Kind 0 roots are RecyclerViews; any other kind is cast to LinearLayout.
        switch (kind) {
            case 0 -> {
                return (RecyclerView) root;
            }

            default -> {
                return (LinearLayout) root;
            }
        }
    }
}
