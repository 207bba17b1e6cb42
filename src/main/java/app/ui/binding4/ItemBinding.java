package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView poster;
    public final TextView title;

    public ItemBinding(LinearLayout root, ImageView poster, TextView title) {
        this.root = root;
        this.poster = poster;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
