package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class DialogVersionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button positiveButton;
    public final Button negativeButton;
    public final TextView messageView;

    public DialogVersionBinding(ConstraintLayout root, Button positiveButton, Button negativeButton, TextView messageView) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageView = messageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
