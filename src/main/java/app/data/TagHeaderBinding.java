package app.data;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class TagHeaderBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    /** The row that takes the click; the holder's recycling clears it as content. */
    public final LinearLayout header;
    public final LinearLayout content;

    public TagHeaderBinding(int variant, LinearLayout layout, LinearLayout layout2) {
        this.variant = variant;
        this.root = layout;
        this.header = layout2;
        this.content = layout2;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
