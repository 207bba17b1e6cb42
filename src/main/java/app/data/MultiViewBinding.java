/*
 * Keeps one ConstraintLayout root and five child views, exactly as passed to the constructor, in
 * final fields for callers to read. variant is stored as given, but getRoot returns the same root
 * for every value.
 */
package app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MultiViewBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final View header;
    public final ImageView banner;
    public final View progressBar;
    public final TextView list;
    public final View divider;

    /**
     * variant is the last parameter and accepts any int. header, progressBar and divider are typed
     * only as View.
     */
    public MultiViewBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, View view2, TextView textView, View view3, int variant) {
        this.variant = variant;
        this.root = constraintLayout;
        this.header = view;
        this.banner = imageView;
        this.progressBar = view2;
        this.list = textView;
        this.divider = view3;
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
