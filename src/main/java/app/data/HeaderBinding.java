package app.data;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class HeaderBinding implements ViewBinding {
    public final int variant;
    public final Button backButton;
    public final Button btnSubmit;

    public HeaderBinding(int variant, Button backButton, Button btnSubmit) {
        this.variant = variant;
        this.backButton = backButton;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public Button getRoot() {
        return backButton;
    }
}
