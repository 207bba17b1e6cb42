/*
 * Holds the views of one inflated layout whose root is a LinearLayout, as an androidx ViewBinding.
 * The constructor stores each given view or nested binding in a final field, and getRoot hands
 * back the root. Nothing here inflates or looks up views, so the caller must find each one and
 * pass them in the constructor's order.
 */
package app.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.cytadex.advertisement.presentation.AdvertisementBannerView;
import co.cytadex.television.presentation.customview.PlayerInfoView;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FabBinding;

import databinding.LayoutUiFailedBinding;

import androidx.viewbinding.ViewBinding;

public final class AppBarBannerBinding implements ViewBinding {
    public final LinearLayout root;
    public final AdvertisementBannerView container;
    public final AppBarLayout header;
    public final PlayerInfoView pager;
    public final FabBinding banner;
    public final LinearLayout divider;
    public final LayoutUiFailedBinding emptyTextView;
    public final ProgressBar list;
    public final ProgressBar progressBar;
    public final RecyclerView titleView;
    public final TextView subtitleView;

    /**
     * Parameters map one-to-one, in order, to the fields. By type, list and progressBar both hold
     * ProgressBars, titleView holds the RecyclerView and subtitleView the TextView.
     */
    public AppBarBannerBinding(LinearLayout linearLayout, AdvertisementBannerView advertisementBannerView, AppBarLayout appBarLayout, PlayerInfoView playerInfoView, FabBinding fabBinding, LinearLayout linearLayout2, LayoutUiFailedBinding layoutUiFailedBinding, ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView, TextView textView) {
        this.root = linearLayout;
        this.container = advertisementBannerView;
        this.header = appBarLayout;
        this.pager = playerInfoView;
        this.banner = fabBinding;
        this.divider = linearLayout2;
        this.emptyTextView = layoutUiFailedBinding;
        this.list = progressBar;
        this.progressBar = progressBar2;
        this.titleView = recyclerView;
        this.subtitleView = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
