package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class LayoutEpisodeNotFoundBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnBack;
    public final LinearLayout notFoundLayout;

    public LayoutEpisodeNotFoundBinding(LinearLayout root, Button btnBack, LinearLayout notFoundLayout) {
        this.root = root;
        this.btnBack = btnBack;
        this.notFoundLayout = notFoundLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
