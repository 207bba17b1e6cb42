/*
 * Holds the views of a tabbed screen layout so code can reach each one by field instead of looking
 * it up. Every reference is supplied by the caller and never changes, and getRoot returns the root
 * coordinator layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import databinding.LayoutUiFailedBinding;

import androidx.viewbinding.ViewBinding;

public final class ScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View emptyView;

    /**
     * A nested binding object rather than a view, so its views are reached through its own fields.
     */
    @NonNull
    public final LayoutUiFailedBinding toolbarBinding;

    /**
     * Kept apart from rootLayout. The constructor may receive the same CoordinatorLayout for both
     * or a different one for each.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final View headerView;

    @NonNull
    public final View footerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are stored as given. The NonNull annotations are only checked by tools, so a null
     * is accepted here and surfaces later.
     */
    public ScreenBinding(@NonNull CoordinatorLayout rootView,
                          @NonNull LinearLayout contentLayout,
                          @NonNull ProgressBar progressBar,
                          @NonNull View emptyView,
                          @NonNull LayoutUiFailedBinding toolbarBinding,
                          @NonNull CoordinatorLayout coordinatorLayout,
                          @NonNull View headerView,
                          @NonNull View footerView,
                          @NonNull TabLayout tabLayout,
                          @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.toolbarBinding = toolbarBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
