/*
 * Binds a LinearLayout root plus three views from one of two layouts. The constructor chosen sets
 * variant to 0 or 1, though getRoot returns the same root either way.
 */
package app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PairedViewBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final View imageView;
    public final TextView list;
    public final View textView;

    /**
     * Variant 0: imageView is an ImageView, list the first TextView and textView the second.
     */
    public PairedViewBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.variant = 0;
        this.root = linearLayout;
        this.imageView = imageView;
        this.list = textView;
        this.textView = textView2;
    }

    /**
     * Variant 1: textView holds the RecyclerView and list holds the TextView.
     */
    public PairedViewBinding(LinearLayout linearLayout, View view, RecyclerView recyclerView, TextView textView) {
        this.variant = 1;
        this.root = linearLayout;
        this.imageView = view;
        this.textView = recyclerView;
        this.list = textView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
