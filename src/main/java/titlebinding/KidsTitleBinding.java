package titlebinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class KidsTitleBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView titleView;

    public KidsTitleBinding(FrameLayout root, TextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
