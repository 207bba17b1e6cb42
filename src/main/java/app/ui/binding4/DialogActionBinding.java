/*
 * Holds the views of one dialog layout: a LinearLayout root, a close button, a RecyclerView, and
 * the title and emptyText text views. Nothing here inflates a layout or looks up views; the
 * constructor only stores the views it is given.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class DialogActionBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button closeButton;
    public final RecyclerView recyclerView;
    public final TextView title;
    public final TextView emptyText;

    public DialogActionBinding(LinearLayout root, Button closeButton, RecyclerView recyclerView, TextView title, TextView emptyText) {
        this.root = root;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.title = title;
        this.emptyText = emptyText;
    }

    /**
     * Narrows the return type to LinearLayout, which Java allows for an override, so callers need
     * no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
