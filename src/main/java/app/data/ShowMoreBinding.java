package app.data;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ShowMoreBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button button;
    public final ProgressBar progressBar;
    public final LinearLayout layout;

    public ShowMoreBinding(LinearLayout root, Button button, ProgressBar progressBar, LinearLayout layout) {
        this.root = root;
        this.button = button;
        this.progressBar = progressBar;
        this.layout = layout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
