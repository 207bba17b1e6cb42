package app.data;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class LayoutBackBinding implements ViewBinding {
    public final int variant;
    public final Button backButton;
    public final Button backButton2;
    /** The back button, as the screens read it. */
    public final Button cache;

    public LayoutBackBinding(int variant, Button backButton, Button backButton2) {
        this.variant = variant;
        this.backButton = backButton;
        this.backButton2 = backButton2;
        this.cache = backButton;
    }

    @Override
    public Button getRoot() {
        return backButton;
    }
}
