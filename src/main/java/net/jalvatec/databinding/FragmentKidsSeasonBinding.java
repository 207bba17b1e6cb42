/*
 * Binds fragment_kids_season, a FrameLayout around the rvSeason list, to typed fields. Both
 * shorter inflate overloads delegate to the three-argument form, which inflates without attaching,
 * adds the view to the parent only on request, then binds it.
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

/** View binding of layout fragment_kids_season, written from its callers (no generated binding was kept). */
public final class FragmentKidsSeasonBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView rvSeason;

    public FragmentKidsSeasonBinding(FrameLayout root, RecyclerView rvSeason) {
        this.root = root;
        this.rvSeason = rvSeason;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentKidsSeasonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentKidsSeasonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentKidsSeasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate hands back the season layout's root instead of the parent,
        // which bind needs.
        View view = inflater.inflate(R.layout.fragment_kids_season, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentKidsSeasonBinding bind(View view) {
        // If the layout has no rvSeason child, the lookup yields null and rvSeason is left null; a
        // root that is not a FrameLayout throws ClassCastException.
        return new FragmentKidsSeasonBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.rvSeason));
    }
}
