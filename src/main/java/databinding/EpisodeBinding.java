/*
 * Holds the views of an episode screen: an advertisement banner, an app bar, a player-info view,
 * an empty-state text and a Player, plus ten views kept only as plain View. The constructor stores
 * its sixteen arguments unchanged and getRoot returns the LinearLayout root. No inflate or bind
 * method is declared, so the caller creates every view and passes it in.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import co.cytadex.advertisement.presentation.AdvertisementBannerView;
import co.cytadex.television.presentation.customview.PlayerInfoView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvatec.player.Player;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EpisodeBinding implements ViewBinding {
    public final LinearLayout root;
    public final AdvertisementBannerView advertisementView;
    public final AppBarLayout appBarEpisode;
    /**
     * Fields typed as plain View, like this one, expose only View methods; a caller needing a
     * subclass must cast, and that cast fails at run time if the view is of another class.
     */
    public final View coordinatorLayoutEpisode;
    public final PlayerInfoView cvPlayerInfo;
    public final TextView episodeEmpty;
    public final Player episodePlayer;
    public final View layoutBackEpisode;
    public final View layoutBtnFabEpisode;
    public final View layoutEpisodeNotFound;
    public final View layoutPlayer;
    public final View layoutUiFailed;
    public final View pbLoadNetwork;
    public final View rvEpisode;
    public final View rvTab;
    public final View srEpisode;

    /**
     * Argument order follows field order with root first; the ten View parameters can be swapped
     * without a compile error, so callers must match positions exactly.
     */
    public EpisodeBinding(LinearLayout root, AdvertisementBannerView advertisementView, AppBarLayout appBarEpisode, View coordinatorLayoutEpisode, PlayerInfoView cvPlayerInfo, TextView episodeEmpty, Player episodePlayer, View layoutBackEpisode, View layoutBtnFabEpisode, View layoutEpisodeNotFound, View layoutPlayer, View layoutUiFailed, View pbLoadNetwork, View rvEpisode, View rvTab, View srEpisode) {
        this.root = root;
        this.advertisementView = advertisementView;
        this.appBarEpisode = appBarEpisode;
        this.coordinatorLayoutEpisode = coordinatorLayoutEpisode;
        this.cvPlayerInfo = cvPlayerInfo;
        this.episodeEmpty = episodeEmpty;
        this.episodePlayer = episodePlayer;
        this.layoutBackEpisode = layoutBackEpisode;
        this.layoutBtnFabEpisode = layoutBtnFabEpisode;
        this.layoutEpisodeNotFound = layoutEpisodeNotFound;
        this.layoutPlayer = layoutPlayer;
        this.layoutUiFailed = layoutUiFailed;
        this.pbLoadNetwork = pbLoadNetwork;
        this.rvEpisode = rvEpisode;
        this.rvTab = rvTab;
        this.srEpisode = srEpisode;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
