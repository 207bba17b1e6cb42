/*
 * Holds fixed references to the views of one live-screen layout: a FrameLayout root, two
 * RecyclerViews, a SwipeRefreshLayout, an AppBarLayout, text, progress and button views, and four
 * views typed only as View. There is no inflate or bind method, so whoever builds it must find
 * each child and pass them in constructor order. The constructor only assigns.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FragmentLiveBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * advertisementView, surveyFabBinding, uiFailedBinding and livePlayerPlaceholder are plain
     * View fields, not nested bindings, so callers must cast or wrap them before using any
     * subclass API.
     */
    public final View advertisementView;
    public final AppBarLayout appbarChannelArchive;
    public final View surveyFabBinding;
    public final View uiFailedBinding;
    public final ImageButton liveChannelsMore;
    public final View livePlayerPlaceholder;
    public final ProgressBar pbMainLive;
    public final RecyclerView rvChannels;
    public final RecyclerView rvEpisode;
    public final SwipeRefreshLayout swipeRefreshLive;
    public final TextView txtChannelArchive;
    public final TextView txtChooseDate;

    /**
     * Of the thirteen parameters, several share a type: two RecyclerViews, two TextViews and four
     * Views. Swapped arguments still compile, so keep the order of the fields.
     */
    public FragmentLiveBinding(FrameLayout root, View advertisementView, AppBarLayout appbarChannelArchive, View surveyFabBinding, View uiFailedBinding, ImageButton liveChannelsMore, View livePlayerPlaceholder, ProgressBar pbMainLive, RecyclerView rvChannels, RecyclerView rvEpisode, SwipeRefreshLayout swipeRefreshLive, TextView txtChannelArchive, TextView txtChooseDate) {
        this.root = root;
        this.advertisementView = advertisementView;
        this.appbarChannelArchive = appbarChannelArchive;
        this.surveyFabBinding = surveyFabBinding;
        this.uiFailedBinding = uiFailedBinding;
        this.liveChannelsMore = liveChannelsMore;
        this.livePlayerPlaceholder = livePlayerPlaceholder;
        this.pbMainLive = pbMainLive;
        this.rvChannels = rvChannels;
        this.rvEpisode = rvEpisode;
        this.swipeRefreshLive = swipeRefreshLive;
        this.txtChannelArchive = txtChannelArchive;
        this.txtChooseDate = txtChooseDate;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete class
     * without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
