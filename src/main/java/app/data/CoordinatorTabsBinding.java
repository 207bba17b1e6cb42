/*
 * Turns an already-inflated view tree into typed fields. bind finds each child of the given root
 * by id, wraps the three included layouts in FabBinding, LayoutUiFailedBinding and
 * LayoutSurveyFabBinding, and passes everything to the constructor, which only assigns. getRoot
 * then returns the same CoordinatorLayout that bind was given.
 */
package app.data;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import databinding.FabBinding;

import databinding.LayoutUiFailedBinding;

import layoutbinding.LayoutSurveyFabBinding;

import androidx.viewbinding.ViewBindings;

import net.jalvatec.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout with a CoordinatorLayout root. header holds the
 * FabBinding and layoutUiFailed holds the LayoutUiFailedBinding.
 */
public final class CoordinatorTabsBinding implements ViewBinding {
    /**
     * All fields are final and set once, by the constructor.
     */
    public final CoordinatorLayout root;
    public final FabBinding header;
    public final LayoutUiFailedBinding layoutUiFailed;
    public final LinearLayout liveMainView;
    public final ShimmerFrameLayout liveShimmer;
    public final View divider;
    public final TabLayout tabLayout;
    public final ViewPager2 vpChannels;
    public final LayoutSurveyFabBinding layoutSurveyHome;

    /**
     * Each parameter goes to the field in the same position; divider can be any View and is not
     * typed further.
     */
    public CoordinatorTabsBinding(CoordinatorLayout coordinatorLayout, FabBinding fabBinding, LayoutUiFailedBinding layoutUiFailedBinding, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, View view, TabLayout tabLayout, ViewPager2 viewPager2, LayoutSurveyFabBinding layoutSurveyHome) {
        this.root = coordinatorLayout;
        this.header = fabBinding;
        this.layoutUiFailed = layoutUiFailedBinding;
        this.liveMainView = linearLayout;
        this.liveShimmer = shimmerFrameLayout;
        this.divider = view;
        this.tabLayout = tabLayout;
        this.vpChannels = viewPager2;
        this.layoutSurveyHome = layoutSurveyHome;
    }

    /** Binds fragment_base_live (BaseLiveFragment). */
    public static CoordinatorTabsBinding bind(View view) {
        // view must itself be the CoordinatorLayout, or this cast throws ClassCastException. The
        // lookups are passed straight on: for an id not found under view, findChildViewById
        // returns null, and that null becomes the field or the argument to the nested bind.
        return new CoordinatorTabsBinding((CoordinatorLayout) view,
                FabBinding.bind(ViewBindings.findChildViewById(view, R.id.header)),
                LayoutUiFailedBinding.bind(ViewBindings.findChildViewById(view, R.id.layout_ui_failed)),
                ViewBindings.findChildViewById(view, R.id.live_main_view),
                ViewBindings.findChildViewById(view, R.id.live_shimmer),
                ViewBindings.findChildViewById(view, R.id.divider),
                ViewBindings.findChildViewById(view, R.id.tabLayout),
                ViewBindings.findChildViewById(view, R.id.vp_channels),
                LayoutSurveyFabBinding.bind(ViewBindings.findChildViewById(view, R.id.layout_survey_home)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
