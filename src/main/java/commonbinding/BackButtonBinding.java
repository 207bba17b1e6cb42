package commonbinding;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BackButtonBinding implements ViewBinding {
    public final Button root;
    public final Button btnRegular;
    public final int variant;

    public BackButtonBinding(Button root, Button btnRegular, int variant) {
        this.root = root;
        this.btnRegular = btnRegular;
        this.variant = variant;
    }

    @Override
    public Button getRoot() {
        return root;
    }
}
