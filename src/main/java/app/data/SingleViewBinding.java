package app.data;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class SingleViewBinding implements ViewBinding {
    public final int variant;
    public final Button button;
    public final Button button2;
    /** The back button of the tag page's header (TagByIdFragment), the same view as button2. */
    public final Button cache;

    public SingleViewBinding(int variant, Button button, Button button2) {
        this.variant = variant;
        this.button = button;
        this.button2 = button2;
        this.cache = button2;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
