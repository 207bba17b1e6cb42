package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class DialogVersionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button skipButton;
    public final Button updateButton;
    public final TextView descriptionView;

    public DialogVersionBinding(ConstraintLayout root, Button skipButton, Button updateButton, TextView descriptionView) {
        this.root = root;
        this.skipButton = skipButton;
        this.updateButton = updateButton;
        this.descriptionView = descriptionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
