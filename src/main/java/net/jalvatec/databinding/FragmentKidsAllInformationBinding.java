/*
 * Wraps fragment_kids_all_information, whose root is itself a RecyclerView, so a fragment gets
 * that list as a typed field. Both shorter inflate overloads end in the three-argument one with
 * attach false, which inflates the view and hands it to bind.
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

/** View binding of layout fragment_kids_all_information, written from its callers (no generated binding was kept). */
public final class FragmentKidsAllInformationBinding implements ViewBinding {
    public final RecyclerView root;

    public FragmentKidsAllInformationBinding(RecyclerView root) {
        this.root = root;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    public static FragmentKidsAllInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentKidsAllInformationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentKidsAllInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, and
        // bind needs that root. The parent still supplies layout params, and attaching is done by
        // hand below.
        View view = inflater.inflate(R.layout.fragment_kids_all_information, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentKidsAllInformationBinding bind(View view) {
        // The view must be the layout's root RecyclerView; any other view type throws
        // ClassCastException.
        return new FragmentKidsAllInformationBinding((RecyclerView) view);
    }
}
