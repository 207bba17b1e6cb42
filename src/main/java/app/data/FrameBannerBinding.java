/*
 * Inflates fragment_float_live and binds its views. inflate creates the view tree and finds each
 * child by id. It wraps the header and footer includes in FabBinding and LayoutUiFailedBinding and
 * hands everything to the constructor, which stores each part in a final field for callers to
 * read. getRoot returns the FrameLayout that inflate cast the inflated root to.
 */
package app.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.viewbinding.ViewBindings;

import net.jalvatec.R;

/**
 * Holds the views of fragment_float_live (FloatLiveFragment) with a FrameLayout root.
 */
public final class FrameBannerBinding implements ViewBinding {
    public final FrameLayout root;
    public final AdvertisementBannerView banner;
    public final AppBarLayout appBar;
    public final FabBinding header;
    public final LayoutUiFailedBinding footer;
    public final ProgressBar progressBar;
    public final RecyclerView list;
    public final RecyclerView secondaryList;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView subtitleView;
    public final TextView titleView;

    public FrameBannerBinding(FrameLayout frameLayout, AdvertisementBannerView advertisementBannerView, AppBarLayout appBarLayout, FabBinding fabBinding, LayoutUiFailedBinding layoutUiFailedBinding, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2) {
        this.root = frameLayout;
        this.banner = advertisementBannerView;
        this.appBar = appBarLayout;
        this.header = fabBinding;
        this.footer = layoutUiFailedBinding;
        this.progressBar = progressBar;
        this.list = recyclerView;
        this.secondaryList = recyclerView2;
        this.refreshLayout = swipeRefreshLayout;
        this.subtitleView = textView;
        this.titleView = textView2;
    }

    /**
     * When attachToParent is true and parent is non-null, LayoutInflater.inflate returns parent
     * rather than the new root. view is then the parent, so the FrameLayout cast and every id
     * lookup act on the parent. When false, parent only supplies layout parameters.
     */
    public static FrameBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_float_live, parent, attachToParent);
        // Arguments follow the constructor's order. The lookups are not null-checked, so an id
        // missing from the layout leaves null in that field or is passed as null to the nested
        // bind.
        return new FrameBannerBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.banner),
                ViewBindings.findChildViewById(view, R.id.app_bar),
                FabBinding.bind(ViewBindings.findChildViewById(view, R.id.header)),
                LayoutUiFailedBinding.bind(ViewBindings.findChildViewById(view, R.id.footer)),
                ViewBindings.findChildViewById(view, R.id.progress_bar),
                ViewBindings.findChildViewById(view, R.id.list),
                ViewBindings.findChildViewById(view, R.id.secondary_list),
                ViewBindings.findChildViewById(view, R.id.refresh_layout),
                ViewBindings.findChildViewById(view, R.id.subtitle_view),
                ViewBindings.findChildViewById(view, R.id.title_view));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
