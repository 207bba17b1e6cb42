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

/**
 * Binds the player footer's views into the fragment's fields and routes its four clickable views
 * to the fragment's handlers. Every click goes through a debouncing listener, so rapid repeat taps
 * reach the handler once.
 */
public class PlayerFooterFragment_ViewBinding implements Unbinder {
    private PlayerFooterFragment target;

    private View videoTitleView;

    private View moreDescView;

    private View downloadView;

    private View shareView;

    public PlayerFooterFragment_ViewBinding(final PlayerFooterFragment target, View source) {
        this.target = target;

        View view;
        target.mSuggestionLiveRv = Utils.a(source, R.id.suggestion_live_channels_rv, "field 'mSuggestionLiveRv'", RecyclerView.class);
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mOptionsRl = Utils.a(source, R.id.video_options_rl, "field 'mOptionsRl'", RelativeLayout.class);
        target.mViewCount = Utils.a(source, R.id.view_tv, "field 'mViewCount'", TextView.class);
        // This view is both stored in a field and given a click handler. findRequiredView fails at
        // bind time if the id is absent, and the message names both the field and the method it
        // was needed for.
        view = Utils.findRequiredView(source, R.id.current_video_title_tv, "field 'mVideoTitle' and method 'moreTitleClicked'");
        target.mVideoTitle = Utils.b(view, R.id.current_video_title_tv, "field 'mVideoTitle'", TextView.class);
        // The looked-up view is kept in a field of this binding, separate from the fragment's
        // typed field.
        videoTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreTitleClicked(v);
            }
        });
        target.mVideoShortInfoContainer = Utils.a(source, R.id.video_short_info_container, "field 'mVideoShortInfoContainer'", LinearLayout.class);
        // The same pattern is used here: one lookup serves the field, the stored view and the
        // click handler.
        view = Utils.findRequiredView(source, R.id.more_desc_fl, "field 'mMoreDescFl' and method 'moreClicked'");
        target.mMoreDescFl = Utils.b(view, R.id.more_desc_fl, "field 'mMoreDescFl'", FrameLayout.class);
        moreDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreClicked(v);
            }
        });
        target.mMoreDescTv = Utils.a(source, R.id.more_desc_tv, "field 'mMoreDescTv'", ImageView.class);
        // Download taps reach onVideoDownloadClicked through the same lookup that fills
        // mDownloadFl.
        view = Utils.findRequiredView(source, R.id.download_fl, "field 'mDownloadFl' and method 'onVideoDownloadClicked'");
        target.mDownloadFl = Utils.b(view, R.id.download_fl, "field 'mDownloadFl'", FrameLayout.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoDownloadClicked(v);
            }
        });
        target.mVideoMetadataLl = Utils.a(source, R.id.video_metadata_ll, "field 'mVideoMetadataLl'", LinearLayout.class);
        target.programName = Utils.a(source, R.id.program_name, "field 'programName'", TextView.class);
        target.programNameTitle = Utils.a(source, R.id.program_name_title, "field 'programNameTitle'", TextView.class);
        target.channelName = Utils.a(source, R.id.channel_name, "field 'channelName'", TextView.class);
        target.channelNameTitle = Utils.a(source, R.id.channel_name_title, "field 'channelNameTitle'", TextView.class);
        target.category = Utils.a(source, R.id.category, "field 'category'", TextView.class);
        target.categoryTitle = Utils.a(source, R.id.category_title, "field 'categoryTitle'", TextView.class);
        target.genre = Utils.a(source, R.id.genre, "field 'genre'", TextView.class);
        target.genreTitle = Utils.a(source, R.id.genre_title, "field 'genreTitle'", TextView.class);
        target.director = Utils.a(source, R.id.director, "field 'director'", TextView.class);
        target.directorTitle = Utils.a(source, R.id.director_title, "field 'directorTitle'", TextView.class);
        target.actorsName = Utils.a(source, R.id.actors_name, "field 'actorsName'", TextView.class);
        target.actorsNameTitle = Utils.a(source, R.id.actors_name_title, "field 'actorsNameTitle'", TextView.class);
        target.country = Utils.a(source, R.id.country, "field 'country'", TextView.class);
        target.countryTitle = Utils.a(source, R.id.country_title, "field 'countryTitle'", TextView.class);
        target.showTime = Utils.a(source, R.id.show_time, "field 'showTime'", TextView.class);
        target.showTimeTitle = Utils.a(source, R.id.show_time_title, "field 'showTimeTitle'", TextView.class);
        target.duration = Utils.a(source, R.id.duration, "field 'duration'", TextView.class);
        target.durationTitle = Utils.a(source, R.id.duration_title, "field 'durationTitle'", TextView.class);
        target.summary = Utils.a(source, R.id.summary, "field 'summary'", TextView.class);
        target.summaryTitle = Utils.a(source, R.id.summary_title, "field 'summaryTitle'", TextView.class);
        // The banner is bound with the app's own BannerAds type rather than a platform widget.
        target.bannerAds = Utils.a(source, R.id.bannerAds, "field 'bannerAds'", BannerAds.class);
        target.archiveButtonContainer = Utils.a(source, R.id.archive_buttons_container, "field 'archiveButtonContainer'", LinearLayout.class);
        target.hourlyArchiveButton = Utils.a(source, R.id.hourly_archive_button, "field 'hourlyArchiveButton'", TextView.class);
        target.contentArchiveButton = Utils.a(source, R.id.content_archive_button, "field 'contentArchiveButton'", TextView.class);
        target.epgButton = Utils.a(source, R.id.epg_button, "field 'epgButton'", TextView.class);
        // share_fl has no field on the fragment. It is looked up only to attach onShareClicked, so
        // the message names the method alone.
        view = Utils.findRequiredView(source, R.id.share_fl, "method 'onShareClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClicked(v);
            }
        });
    }
}
