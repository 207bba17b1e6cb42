package channelsbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BottomSheetChannelsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LinearLayout channelsHeader;
    public final ProgressBar channelsLoading;
    public final View channelsSeparator;
    public final View layoutUiFailed;
    public final CoordinatorLayout coordinatorLayout;
    public final View separatorViewBottomTablayout;
    public final View separatorViewTopTablayout;
    public final View tabLayout;
    public final View vpChannels;

    public BottomSheetChannelsBinding(CoordinatorLayout root, LinearLayout channelsHeader, ProgressBar channelsLoading, View channelsSeparator, View layoutUiFailed, CoordinatorLayout coordinatorLayout, View separatorViewBottomTablayout, View separatorViewTopTablayout, View tabLayout, View vpChannels) {
        this.root = root;
        this.channelsHeader = channelsHeader;
        this.channelsLoading = channelsLoading;
        this.channelsSeparator = channelsSeparator;
        this.layoutUiFailed = layoutUiFailed;
        this.coordinatorLayout = coordinatorLayout;
        this.separatorViewBottomTablayout = separatorViewBottomTablayout;
        this.separatorViewTopTablayout = separatorViewTopTablayout;
        this.tabLayout = tabLayout;
        this.vpChannels = vpChannels;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
