package toolbar;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BackButtonBinding implements ViewBinding {
    public final Button root;
    public final Button backButton;

    public BackButtonBinding(Button root, Button backButton) {
        this.root = root;
        this.backButton = backButton;
    }

    @Override
    public Button getRoot() {
        return root;
    }
}
