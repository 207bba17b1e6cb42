package app.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.data.HeaderBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class LayoutProgressListBinding implements ViewBinding {
    public final LinearLayout root;
    public final HeaderBinding header;
    public final View fab;
    public final LinearLayout channelArchiveLayout;
    public final View uiFailed;
    public final View lineView;
    public final ProgressBar episodesProgress;
    public final ProgressBar networkProgress;
    public final RecyclerView dateList;
    public final RecyclerView episodeList;
    public final TextView changeDateText;
    public final TextView emptyStateText;

    public LayoutProgressListBinding(LinearLayout root, HeaderBinding header, View fab, LinearLayout channelArchiveLayout, View uiFailed, View lineView, ProgressBar episodesProgress, ProgressBar networkProgress, RecyclerView dateList, RecyclerView episodeList, TextView changeDateText, TextView emptyStateText) {
        this.root = root;
        this.header = header;
        this.fab = fab;
        this.channelArchiveLayout = channelArchiveLayout;
        this.uiFailed = uiFailed;
        this.lineView = lineView;
        this.episodesProgress = episodesProgress;
        this.networkProgress = networkProgress;
        this.dateList = dateList;
        this.episodeList = episodeList;
        this.changeDateText = changeDateText;
        this.emptyStateText = emptyStateText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
