/*
 * Holds four views from one of two layouts, one rooted at a ConstraintLayout and one at a
 * LinearLayout. variant records which constructor built the object, so getRoot can cast the root
 * back to that type.
 */
package app.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintOrLinearBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup root;
    public final View header;
    public final View progressBar;
    public final TextView banner;

    /**
     * Variant 0: header gets the inner ConstraintLayout, and progressBar gets the second TextView.
     */
    public ConstraintOrLinearBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        this.variant = 0;
        this.root = constraintLayout;
        this.header = constraintLayout2;
        this.banner = textView;
        this.progressBar = textView2;
    }

    /**
     * Variant 1: progressBar gets the RecyclerView, and header may be any View.
     */
    public ConstraintOrLinearBinding(LinearLayout linearLayout, View view, RecyclerView recyclerView, TextView textView) {
        this.variant = 1;
        this.root = linearLayout;
        this.header = view;
        this.progressBar = recyclerView;
        this.banner = textView;
    }

    @Override
    public final View getRoot() {
        // The constructor used decides the root's layout type.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.root;
            // The constructors only ever set 0 or 1, so this branch serves variant 1.
            default:
                return (LinearLayout) this.root;
        }
    }
}
