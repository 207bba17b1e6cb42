/*
 * Wires a PlayerFooterFragment to its inflated footer layout. The constructor looks up each view
 * by id under the given root and stores it in the fragment's fields. It also attaches debounced
 * click listeners that send taps on the title, the more-description frame, the download frame and
 * the share frame to the fragment's handler methods. The four clickable views are kept here as
 * well, so that unbind can detach their listeners. unbind may run at most once after construction;
 * it clears every fragment field the constructor set and drops the listeners.
 */
package net.jalvatec.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;
import net.jalvatec.ads.BannerAds;

public class PlayerFooterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private PlayerFooterFragment target;

    /**
     * The four clickable views are held only so unbind can remove their listeners. The fragment
     * has no field for the share frame, so shareView is the only reference this binding keeps to
     * it.
     */
    private View videoTitleView;

    private View moreDescView;

    private View downloadView;

    private View shareView;

    public PlayerFooterFragment_ViewBinding(final PlayerFooterFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with a message naming the quoted field, if the id is
        // missing under source or the view is not of the given class. A layout change therefore
        // fails at bind time instead of causing a later NullPointerException.
        target.mSuggestionLiveRv = Utils.findRequiredViewAsType(source, R.id.suggestion_live_channels_rv, "field 'mSuggestionLiveRv'", RecyclerView.class);
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mOptionsRl = Utils.findRequiredViewAsType(source, R.id.video_options_rl, "field 'mOptionsRl'", RelativeLayout.class);
        target.mViewCount = Utils.findRequiredViewAsType(source, R.id.view_tv, "field 'mViewCount'", TextView.class);
        // For a view that is both a field and a click target, the untyped lookup comes first so
        // the same View can be kept for listener removal. The typed lookup then runs on that view
        // itself, which matches its own id, only to check and cast its class.
        view = Utils.findRequiredView(source, R.id.current_video_title_tv, "field 'mVideoTitle' and method 'moreTitleClicked'");
        target.mVideoTitle = Utils.findRequiredViewAsType(view, R.id.current_video_title_tv, "field 'mVideoTitle'", TextView.class);
        videoTitleView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's
        // re-enable step has run on the main thread, so a rapid double tap calls moreTitleClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreTitleClicked(v);
            }
        });
        target.mVideoShortInfoContainer = Utils.findRequiredViewAsType(source, R.id.video_short_info_container, "field 'mVideoShortInfoContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.more_desc_fl, "field 'mMoreDescFl' and method 'moreClicked'");
        target.mMoreDescFl = Utils.findRequiredViewAsType(view, R.id.more_desc_fl, "field 'mMoreDescFl'", FrameLayout.class);
        moreDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreClicked(v);
            }
        });
        // mMoreDescTv is bound as an ImageView, not a TextView, so the view with id more_desc_tv
        // must be an ImageView or binding fails.
        target.mMoreDescTv = Utils.findRequiredViewAsType(source, R.id.more_desc_tv, "field 'mMoreDescTv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.download_fl, "field 'mDownloadFl' and method 'onVideoDownloadClicked'");
        target.mDownloadFl = Utils.findRequiredViewAsType(view, R.id.download_fl, "field 'mDownloadFl'", FrameLayout.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoDownloadClicked(v);
            }
        });
        target.mVideoMetadataLl = Utils.findRequiredViewAsType(source, R.id.video_metadata_ll, "field 'mVideoMetadataLl'", LinearLayout.class);
        target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
        target.programNameTitle = Utils.findRequiredViewAsType(source, R.id.program_name_title, "field 'programNameTitle'", TextView.class);
        target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", TextView.class);
        target.channelNameTitle = Utils.findRequiredViewAsType(source, R.id.channel_name_title, "field 'channelNameTitle'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'categoryTitle'", TextView.class);
        target.genre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'genre'", TextView.class);
        target.genreTitle = Utils.findRequiredViewAsType(source, R.id.genre_title, "field 'genreTitle'", TextView.class);
        target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", TextView.class);
        target.directorTitle = Utils.findRequiredViewAsType(source, R.id.director_title, "field 'directorTitle'", TextView.class);
        target.actorsName = Utils.findRequiredViewAsType(source, R.id.actors_name, "field 'actorsName'", TextView.class);
        target.actorsNameTitle = Utils.findRequiredViewAsType(source, R.id.actors_name_title, "field 'actorsNameTitle'", TextView.class);
        target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
        target.countryTitle = Utils.findRequiredViewAsType(source, R.id.country_title, "field 'countryTitle'", TextView.class);
        target.showTime = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'showTime'", TextView.class);
        target.showTimeTitle = Utils.findRequiredViewAsType(source, R.id.show_time_title, "field 'showTimeTitle'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.durationTitle = Utils.findRequiredViewAsType(source, R.id.duration_title, "field 'durationTitle'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        target.summaryTitle = Utils.findRequiredViewAsType(source, R.id.summary_title, "field 'summaryTitle'", TextView.class);
        // The typed lookup requires the view with id bannerAds to be an instance of BannerAds.
        target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", BannerAds.class);
        target.archiveButtonContainer = Utils.findRequiredViewAsType(source, R.id.archive_buttons_container, "field 'archiveButtonContainer'", LinearLayout.class);
        target.hourlyArchiveButton = Utils.findRequiredViewAsType(source, R.id.hourly_archive_button, "field 'hourlyArchiveButton'", TextView.class);
        target.contentArchiveButton = Utils.findRequiredViewAsType(source, R.id.content_archive_button, "field 'contentArchiveButton'", TextView.class);
        target.epgButton = Utils.findRequiredViewAsType(source, R.id.epg_button, "field 'epgButton'", TextView.class);
        // The share frame is looked up only for its click handler; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.share_fl, "method 'onShareClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PlayerFooterFragment target = this.target;
        // A second unbind fails here, before it touches listener fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the view fields lets the old view hierarchy be collected while the fragment
        // instance lives on.
        target.mSuggestionLiveRv = null;
        target.mBottomLine = null;
        target.mOptionsRl = null;
        target.mViewCount = null;
        target.mVideoTitle = null;
        target.mVideoShortInfoContainer = null;
        target.mMoreDescFl = null;
        target.mMoreDescTv = null;
        target.mDownloadFl = null;
        target.mVideoMetadataLl = null;
        target.programName = null;
        target.programNameTitle = null;
        target.channelName = null;
        target.channelNameTitle = null;
        target.category = null;
        target.categoryTitle = null;
        target.genre = null;
        target.genreTitle = null;
        target.director = null;
        target.directorTitle = null;
        target.actorsName = null;
        target.actorsNameTitle = null;
        target.country = null;
        target.countryTitle = null;
        target.showTime = null;
        target.showTimeTitle = null;
        target.duration = null;
        target.durationTitle = null;
        target.summary = null;
        target.summaryTitle = null;
        target.bannerAds = null;
        target.archiveButtonContainer = null;
        target.hourlyArchiveButton = null;
        target.contentArchiveButton = null;
        target.epgButton = null;
        // Each anonymous listener captures target, so leaving it on its view would keep the
        // fragment reachable from the old view tree.
        videoTitleView.setOnClickListener(null);
        videoTitleView = null;
        moreDescView.setOnClickListener(null);
        moreDescView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
