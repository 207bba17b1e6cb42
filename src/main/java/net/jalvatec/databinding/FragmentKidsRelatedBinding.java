/*
 * Binds fragment_kids_related, a FrameLayout that holds the recyclerViewRelated list, to typed
 * fields. Every inflate overload ends in the three-argument one, which inflates detached, attaches
 * by hand if asked, and passes the root to bind.
 */
package net.jalvatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout fragment_kids_related, written from its callers (no generated binding was kept). */
public final class FragmentKidsRelatedBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerViewRelated;

    public FragmentKidsRelatedBinding(FrameLayout root, RecyclerView recyclerViewRelated) {
        this.root = root;
        this.recyclerViewRelated = recyclerViewRelated;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentKidsRelatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentKidsRelatedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentKidsRelatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as the layout root for bind; the parent only gives
        // layout params.
        View view = inflater.inflate(R.layout.fragment_kids_related, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentKidsRelatedBinding bind(View view) {
        // The root must be a FrameLayout. findChildViewById searches below it and returns null
        // when no child has recyclerViewRelated, and that null is stored in the field without an
        // error.
        return new FragmentKidsRelatedBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.recyclerViewRelated));
    }
}
