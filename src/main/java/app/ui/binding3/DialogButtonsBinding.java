/*
 * Bundles a dialog layout's root ConstraintLayout, its two buttons and its message TextView into
 * final fields, so callers reach each view directly; getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView messageView;

    /**
     * The first Button argument becomes positiveButton and the second becomes negativeButton, the
     * reverse of the order in which the fields are declared.
     */
    public DialogButtonsBinding(final ConstraintLayout constraintLayout, final Button button, final Button button2, final TextView messageView) {
        this.rootView = constraintLayout;
        this.positiveButton = button;
        this.negativeButton = button2;
        this.messageView = messageView;
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
