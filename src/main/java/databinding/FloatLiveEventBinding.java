/*
 * Holds the views of a live-event screen: two advertisement banners, a button to go to the live
 * event, a coordinator layout, a player-info view, a FrameLayout for event information, a progress
 * bar, a RecyclerView, a SwipeRefreshLayout, two texts and two nested failure-layout bindings.
 * Every field is given through the constructor and kept unchanged. Nothing here inflates or looks
 * views up, so the caller must supply matching views in parameter order.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import co.cytadex.advertisement.presentation.AdvertisementBannerView;
import co.cytadex.television.presentation.customview.PlayerInfoView;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FloatLiveEventBinding implements ViewBinding {
    public final LinearLayout root;
    public final AdvertisementBannerView advertisementFirstView;
    public final AdvertisementBannerView advertisementSecondView;
    public final Button goToLiveEvent;
    public final CoordinatorLayout coordinatorLayoutEpisode;
    public final PlayerInfoView cvPlayerInfo;
    /**
     * This and layoutUiFailed are both LayoutUiFailedBinding instances exposing the same kind of
     * views; passing one binding for both would make the two fields share every view.
     */
    public final LayoutUiFailedBinding layoutEpisodeNotFound;
    public final LayoutUiFailedBinding layoutUiFailed;
    public final FrameLayout liveEventInformationView;
    public final ProgressBar pbLoadNetwork;
    public final RecyclerView recyclerViewLiveEvent;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtChannelArchive;
    public final TextView txtImportantMoments;

    /**
     * The two AdvertisementBannerView parameters, the two LayoutUiFailedBinding parameters and the
     * last two TextViews sit side by side, so swapping either member of a pair compiles without
     * error.
     */
    public FloatLiveEventBinding(LinearLayout root, AdvertisementBannerView advertisementFirstView, AdvertisementBannerView advertisementSecondView, Button goToLiveEvent, CoordinatorLayout coordinatorLayoutEpisode, PlayerInfoView cvPlayerInfo, LayoutUiFailedBinding layoutEpisodeNotFound, LayoutUiFailedBinding layoutUiFailed, FrameLayout liveEventInformationView, ProgressBar pbLoadNetwork, RecyclerView recyclerViewLiveEvent, SwipeRefreshLayout swipeRefresh, TextView txtChannelArchive, TextView txtImportantMoments) {
        this.root = root;
        this.advertisementFirstView = advertisementFirstView;
        this.advertisementSecondView = advertisementSecondView;
        this.goToLiveEvent = goToLiveEvent;
        this.coordinatorLayoutEpisode = coordinatorLayoutEpisode;
        this.cvPlayerInfo = cvPlayerInfo;
        this.layoutEpisodeNotFound = layoutEpisodeNotFound;
        this.layoutUiFailed = layoutUiFailed;
        this.liveEventInformationView = liveEventInformationView;
        this.pbLoadNetwork = pbLoadNetwork;
        this.recyclerViewLiveEvent = recyclerViewLiveEvent;
        this.swipeRefresh = swipeRefresh;
        this.txtChannelArchive = txtChannelArchive;
        this.txtImportantMoments = txtImportantMoments;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
