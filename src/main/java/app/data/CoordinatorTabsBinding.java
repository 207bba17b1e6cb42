package app.data;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import databinding.FabBinding;

import databinding.LayoutUiFailedBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout with a CoordinatorLayout root. header holds the
 * FabBinding and banner holds the LayoutUiFailedBinding.
 */
public final class CoordinatorTabsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FabBinding header;
    public final LayoutUiFailedBinding banner;
    public final LinearLayout container;
    public final ShimmerFrameLayout shimmerLayout;
    public final View divider;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Fields are assigned in parameter order, so callers must keep that order.
     */
    public CoordinatorTabsBinding(CoordinatorLayout coordinatorLayout, FabBinding fabBinding, LayoutUiFailedBinding layoutUiFailedBinding, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, View view, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.root = coordinatorLayout;
        this.header = fabBinding;
        this.banner = layoutUiFailedBinding;
        this.container = linearLayout;
        this.shimmerLayout = shimmerFrameLayout;
        this.divider = view;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
