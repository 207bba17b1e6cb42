/*
 * Holds the channel archive page's views as the caller passes them in, including three nested
 * bindings: header, pager and footer. Two list-and-progress pairs sit side by side, with a title,
 * subtitle and divider line. The constructor stores each argument unchanged and getRoot returns
 * the LinearLayout root.
 */
package app.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.data.HeaderBinding;
import databinding.FabBinding;
import databinding.LayoutUiFailedBinding;

/** View binding of the channel archive page (fragment_base_channel_archive), written from its callers (no generated binding was kept). */
public final class LayoutProgressListBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * A HeaderBinding, whose own getRoot is its back button.
     */
    public final HeaderBinding header;
    /**
     * Typed as FabBinding; its views are reached through this nested binding.
     */
    public final FabBinding pager;
    public final LinearLayout channelArchiveLayout;
    /**
     * Typed as the failure-layout binding, so the page's error views are reached through footer.
     */
    public final LayoutUiFailedBinding footer;
    public final View lineView;
    public final ProgressBar progressBar;
    /**
     * The secondary bar and list form a second pair beside progressBar and list; nothing here ties
     * either pair together.
     */
    public final ProgressBar secondaryProgressBar;
    public final RecyclerView list;
    public final RecyclerView secondaryList;
    public final TextView titleView;
    public final TextView subtitleView;

    public LayoutProgressListBinding(LinearLayout root, HeaderBinding header, FabBinding pager, LinearLayout channelArchiveLayout, LayoutUiFailedBinding footer, View lineView, ProgressBar progressBar, ProgressBar secondaryProgressBar, RecyclerView list, RecyclerView secondaryList, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.header = header;
        this.pager = pager;
        this.channelArchiveLayout = channelArchiveLayout;
        this.footer = footer;
        this.lineView = lineView;
        this.progressBar = progressBar;
        this.secondaryProgressBar = secondaryProgressBar;
        this.list = list;
        this.secondaryList = secondaryList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
