package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import layoutbinding.LayoutBackBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ChannelArchiveBinding implements ViewBinding {
    public final LinearLayout root;
    public final View advertisementView;
    public final View appbarChannelArchive;
    public final View channelArchivePlayer;
    public final View cvPlayerInfo;
    public final LayoutBackBinding layoutBackChannelArchive;
    public final View layoutBtnFabArchive;
    public final View layoutChannelArchive;
    public final View layoutUiFailed;
    public final View pbEpisodes;
    public final View pbLoadNetwork;
    public final View rootLayoutPlayer;
    public final View rvDateChannelArchive;
    public final View rvEpisodeChannelArchive;
    public final View txtChangeDate;
    public final View txtEmptyState;

    public ChannelArchiveBinding(LinearLayout root, View advertisementView, View appbarChannelArchive, View channelArchivePlayer, View cvPlayerInfo, LayoutBackBinding layoutBackChannelArchive, View layoutBtnFabArchive, View layoutChannelArchive, View layoutUiFailed, View pbEpisodes, View pbLoadNetwork, View rootLayoutPlayer, View rvDateChannelArchive, View rvEpisodeChannelArchive, View txtChangeDate, View txtEmptyState) {
        this.root = root;
        this.advertisementView = advertisementView;
        this.appbarChannelArchive = appbarChannelArchive;
        this.channelArchivePlayer = channelArchivePlayer;
        this.cvPlayerInfo = cvPlayerInfo;
        this.layoutBackChannelArchive = layoutBackChannelArchive;
        this.layoutBtnFabArchive = layoutBtnFabArchive;
        this.layoutChannelArchive = layoutChannelArchive;
        this.layoutUiFailed = layoutUiFailed;
        this.pbEpisodes = pbEpisodes;
        this.pbLoadNetwork = pbLoadNetwork;
        this.rootLayoutPlayer = rootLayoutPlayer;
        this.rvDateChannelArchive = rvDateChannelArchive;
        this.rvEpisodeChannelArchive = rvEpisodeChannelArchive;
        this.txtChangeDate = txtChangeDate;
        this.txtEmptyState = txtEmptyState;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
