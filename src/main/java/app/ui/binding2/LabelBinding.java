/*
 * Holds a layout's root view and up to three child objects in untyped fields, and getRoot casts
 * the root according to kind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelBinding implements androidx.viewbinding.ViewBinding {

    public final int kind;
    public final Object root;
    public final Object view;
    public final Object label;
    public final Object recycler;

    public LabelBinding(Object root, Object view, Object label, Object recycler, int kind) {
        this.kind = kind;
        this.root = root;
        this.view = view;
        this.label = label;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        // Kind 2 roots are LinearLayouts; kind 0 and every other kind are cast to FrameLayout.
        switch (kind) {
            case 0 -> {
                return (FrameLayout) root;
            }

            case 2 -> {
                return (LinearLayout) root;
            }

            default -> {
                return (FrameLayout) root;
            }
        }
    }

    /**
     * Fixes kind 2 so that getRoot returns the LinearLayout; the RecyclerView argument comes
     * before the label, but each lands in its matching field.
     */
    public LabelBinding(LinearLayout rootView, View view, RecyclerView appRecyclerView, TextView label) {
        this.kind = 2;
        this.root = rootView;
        this.view = view;
        this.recycler = appRecyclerView;
        this.label = label;
    }
}
