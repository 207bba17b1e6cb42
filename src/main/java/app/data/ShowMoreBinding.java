/*
 * Holds a show-more footer's views as passed in: a ConstraintLayout root, the button, a
 * ProgressBar and an inner layout. The constructor stores them and getRoot returns the root.
 */
package app.data;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ShowMoreBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button showMoreButton;
    public final ProgressBar progressBar;
    /**
     * A second ConstraintLayout kept apart from root, which getRoot returns.
     */
    public final ConstraintLayout layout;

    public ShowMoreBinding(ConstraintLayout root, Button showMoreButton, ProgressBar progressBar, ConstraintLayout layout) {
        this.root = root;
        this.showMoreButton = showMoreButton;
        this.progressBar = progressBar;
        this.layout = layout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
