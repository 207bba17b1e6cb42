/*
 * Binds one of two layouts into the same fields: one rooted at a FrameLayout with a TextView
 * title, or one rooted at a ConstraintLayout whose titleView holds a Button. Each constructor
 * fixes variant, which getRoot uses to cast root back to the matching type.
 */
package app.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SwitchableLayoutBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup root;
    public final SingleViewBinding header;
    public final ProgressBar progressBar;
    public final RecyclerView list;
    public final TextView titleView;

    /**
     * Variant 0; the SingleViewBinding for header arrives as kSerializerCache.
     */
    public SwitchableLayoutBinding(FrameLayout frameLayout, SingleViewBinding kSerializerCache, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        this.variant = 0;
        this.root = frameLayout;
        this.header = kSerializerCache;
        this.progressBar = progressBar;
        this.list = recyclerView;
        this.titleView = textView;
    }

    /**
     * Variant 1 takes its parameters in a different order: list, then the Button as titleView,
     * then progressBar and header.
     */
    public SwitchableLayoutBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, Button button, ProgressBar progressBar, SingleViewBinding kSerializerCache) {
        this.variant = 1;
        this.root = constraintLayout;
        this.list = recyclerView;
        this.titleView = button;
        this.progressBar = progressBar;
        this.header = kSerializerCache;
    }

    @Override
    public final View getRoot() {
        // The constructor used decides the root's layout type.
        switch (this.variant) {
            case 0:
                return (FrameLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }
}
