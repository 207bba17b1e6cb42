/*
 * Gathers the views of a channel sheet: a close control, a loading bar, a retry layout kept as its
 * own binding, an inner container, and a TabLayout above a ViewPager2.
 */
package channelbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import retrybinding.RetryLayoutBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ChannelsBottomSheetBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LinearLayout closeIcon;
    public final ProgressBar channelsLoading;
    public final RetryLayoutBinding included;
    public final CoordinatorLayout channelsContainer;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Stores each argument unchanged, and the retry layout's views are reached through included.
     * root and channelsContainer share the CoordinatorLayout type, so passing them in the wrong
     * slots compiles but makes getRoot return the inner container.
     */
    public ChannelsBottomSheetBinding(CoordinatorLayout root, LinearLayout closeIcon, ProgressBar channelsLoading, RetryLayoutBinding included, CoordinatorLayout channelsContainer, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.channelsLoading = channelsLoading;
        this.included = included;
        this.channelsContainer = channelsContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
