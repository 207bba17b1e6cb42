/*
 * Inflates fragment_float_episode and collects its views by id in one pass, so the only way to get
 * an instance is inflate. The private constructor resolves each field once with findChildViewById
 * and binds the nested failure layout, and getRoot returns the FrameLayout root.
 */
package app.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import databinding.LayoutUiFailedBinding;

import net.jalvatec.R;

/**
 * Holds the views of fragment_float_episode (FloatEpisodeFragment), named as the page and its retry
 * handler read them.
 */
public final class FloatEpisodeBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout contentLayout;
    public final TextView txtInfoTitle;
    public final TextView txtInfoDescription;
    public final Button btnFavorite;
    public final Button btnShare;
    public final Button btnDownload;
    public final TabLayout tabLayout;
    public final RecyclerView episodeList;
    public final LayoutUiFailedBinding errorLayout;
    public final ProgressBar loadingView;

    private FloatEpisodeBinding(View view) {
        this.root = (FrameLayout) view;
        // findChildViewById searches the inflated tree and returns null when the id is absent, so
        // each field is null if its view is missing from the layout.
        this.contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
        this.txtInfoTitle = ViewBindings.findChildViewById(view, R.id.txt_info_title);
        this.txtInfoDescription = ViewBindings.findChildViewById(view, R.id.txt_info_description);
        this.btnFavorite = ViewBindings.findChildViewById(view, R.id.btn_favorite);
        this.btnShare = ViewBindings.findChildViewById(view, R.id.btn_share);
        this.btnDownload = ViewBindings.findChildViewById(view, R.id.btn_download);
        this.tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout);
        this.episodeList = ViewBindings.findChildViewById(view, R.id.episode_list);
        // The failure layout is bound as its own nested binding from the view found under
        // error_layout, so its views are reached through errorLayout.
        this.errorLayout = LayoutUiFailedBinding.bind(ViewBindings.findChildViewById(view, R.id.error_layout));
        this.loadingView = ViewBindings.findChildViewById(view, R.id.loading_view);
    }

    public static FloatEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to LayoutInflater: with false the new layout's root is
        // bound; with true LayoutInflater returns parent itself, so parent must then be a
        // FrameLayout and every id is looked up from it.
        return new FloatEpisodeBinding(inflater.inflate(R.layout.fragment_float_episode, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
