package layoutbinding;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class IncludedLayoutBinding implements ViewBinding {
    public final int variant;
    public final Button btnNavigationBack;
    public final Button btnNavigationBack2;

    public IncludedLayoutBinding(int variant, Button btnNavigationBack, Button btnNavigationBack2) {
        this.variant = variant;
        this.btnNavigationBack = btnNavigationBack;
        this.btnNavigationBack2 = btnNavigationBack2;
    }

    @Override
    public Button getRoot() {
        return btnNavigationBack;
    }
}
