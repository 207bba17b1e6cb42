package bindings;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BackButtonBinding implements ViewBinding {
    public final int variant;
    public final Button button;
    public final Button cache;

    public BackButtonBinding(int variant, Button button, Button button2) {
        this.variant = variant;
        this.button = button;
        this.cache = button2;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
