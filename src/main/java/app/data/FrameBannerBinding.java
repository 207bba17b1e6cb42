package app.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.cytadex.advertisement.presentation.AdvertisementBannerView;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FabBinding;

import databinding.LayoutUiFailedBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout with a FrameLayout root. list is the ProgressBar,
 * progressBar and recyclerView are the two RecyclerViews, titleView is the SwipeRefreshLayout, and
 * subtitleView and swipeRefreshLayoutLayout are TextViews.
 */
public final class FrameBannerBinding implements ViewBinding {
    public final FrameLayout root;
    public final AdvertisementBannerView container;
    public final AppBarLayout header;
    public final FabBinding banner;
    public final LayoutUiFailedBinding emptyTextView;
    public final ProgressBar list;
    public final RecyclerView progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout titleView;
    public final TextView subtitleView;
    public final TextView swipeRefreshLayoutLayout;

    /**
     * Both pairs of same-typed arguments are assigned by position.
     */
    public FrameBannerBinding(FrameLayout frameLayout, AdvertisementBannerView advertisementBannerView, AppBarLayout appBarLayout, FabBinding fabBinding, LayoutUiFailedBinding layoutUiFailedBinding, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2) {
        this.root = frameLayout;
        this.container = advertisementBannerView;
        this.header = appBarLayout;
        this.banner = fabBinding;
        this.emptyTextView = layoutUiFailedBinding;
        this.list = progressBar;
        this.progressBar = recyclerView;
        this.recyclerView = recyclerView2;
        this.titleView = swipeRefreshLayout;
        this.subtitleView = textView;
        this.swipeRefreshLayoutLayout = textView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
