/*
 * Holds the parts of one LinearLayout-rooted layout in final fields: an AdvertisementBannerView,
 * AppBarLayout, CoordinatorLayout, PlayerInfoView, TextView, two RecyclerViews, a
 * SwipeRefreshLayout, a ProgressBar, FabBinding and LayoutUiFailedBinding holders, and an f1_2
 * value. Views are passed in already found, and getRoot returns the outer LinearLayout.
 */
package app.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.node.f1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.cytadex.advertisement.presentation.AdvertisementBannerView;
import co.cytadex.television.presentation.customview.PlayerInfoView;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FabBinding;

import databinding.LayoutUiFailedBinding;

import androidx.viewbinding.ViewBinding;

public final class RefreshableBannerBinding implements ViewBinding {
    public final LinearLayout root;
    public final AdvertisementBannerView container;
    public final AppBarLayout header;
    public final CoordinatorLayout pager;
    public final PlayerInfoView banner;
    public final TextView list;
    public final FabBinding divider;
    public final f1_2 emptyTextView;
    public final LayoutUiFailedBinding footer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RecyclerView titleView;
    public final SwipeRefreshLayout subtitleView;

    /**
     * By type, pager is the CoordinatorLayout, banner the PlayerInfoView, list the TextView and
     * divider the FabBinding. emptyTextView is the f1_2 passed as nodeHolder, titleView the second
     * RecyclerView and subtitleView the SwipeRefreshLayout.
     */
    public RefreshableBannerBinding(LinearLayout linearLayout, AdvertisementBannerView advertisementBannerView, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, PlayerInfoView playerInfoView, TextView textView, FabBinding fabBinding, f1_2 nodeHolder, LayoutUiFailedBinding layoutUiFailedBinding, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = linearLayout;
        this.container = advertisementBannerView;
        this.header = appBarLayout;
        this.pager = coordinatorLayout;
        this.banner = playerInfoView;
        this.list = textView;
        this.divider = fabBinding;
        this.emptyTextView = nodeHolder;
        this.footer = layoutUiFailedBinding;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleView = recyclerView2;
        this.subtitleView = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
