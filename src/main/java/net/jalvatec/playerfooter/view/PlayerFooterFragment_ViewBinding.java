/*
 * Binds PlayerFooterFragment's view fields and click handlers to a root view for ButterKnife, and
 * undoes that in unbind. The constructor looks up each id under the given source view and stores
 * it in the fragment's package-visible fields. Four clickable views get listeners that forward to
 * the fragment's handler methods. unbind clears the fields and those listeners, and may run only
 * once.
 */
package net.jalvatec.playerfooter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.jalvatec.R;
import net.jalvatec.ads.BannerAds;
import net.jalvatec.common.view.components.ChannelsView;

/**
 * Holds the fragment until unbind; the field also marks whether unbind has already run.
 */
public class PlayerFooterFragment_ViewBinding implements Unbinder {
  private PlayerFooterFragment target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View videoTitleView;

  private View moreDescView;

  private View downloadView;

  private View shareView;

  /**
   * Each findRequired lookup throws if the id is missing under source or has the wrong type. The
   * quoted text names the field or method, so the error points at the failing binding.
   */
  public PlayerFooterFragment_ViewBinding(final PlayerFooterFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.channelsView = Utils.findRequiredViewAsType(source, R.id.channelsView, "field 'channelsView'", ChannelsView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLineView'");
    target.videoOptionsCl = Utils.findRequiredViewAsType(source, R.id.video_options_cl, "field 'videoOptionsCl'", ConstraintLayout.class);
    target.viewCountTextView = Utils.findRequiredViewAsType(source, R.id.view_tv, "field 'viewCountTextView'", TextView.class);
    View view;
    // The title view is looked up once as a plain View for the listener and again as a TextView
    // for the field. Both refer to the same id.
    view = Utils.findRequiredView(source, R.id.current_video_title_tv, "field 'videoTitleTextView' and method 'moreTitleClicked'");
    target.videoTitleTextView = Utils.findRequiredViewAsType(view, R.id.current_video_title_tv, "field 'videoTitleTextView'", TextView.class);
    videoTitleView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the next frame, so one
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreTitleClicked(p0);
      }
    });
    target.videoShortInfoContainer = Utils.findRequiredViewAsType(source, R.id.video_short_info_container, "field 'videoShortInfoContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.more_desc_tv, "field 'moreDescIv' and method 'moreClicked'");
    target.moreDescIv = Utils.findRequiredViewAsType(view, R.id.more_desc_tv, "field 'moreDescIv'", ImageView.class);
    moreDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_iv, "field 'downloadImageView' and method 'onVideoDownloadClicked'");
    target.downloadImageView = Utils.findRequiredViewAsType(view, R.id.download_iv, "field 'downloadImageView'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoDownloadClicked(p0);
      }
    });
    // The metadata panel and its label/value pairs below have no listeners; they are only assigned
    // to the fragment's fields.
    target.videoMetadataLayout = Utils.findRequiredViewAsType(source, R.id.video_metadata_ll, "field 'videoMetadataLayout'", ConstraintLayout.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
    target.programNameTitle = Utils.findRequiredViewAsType(source, R.id.program_name_title, "field 'programNameTitle'", TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", TextView.class);
    target.channelNameTitle = Utils.findRequiredViewAsType(source, R.id.channel_name_title, "field 'channelNameTitle'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'categoryTitle'", TextView.class);
    target.genre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'genre'", TextView.class);
    target.genreTitle = Utils.findRequiredViewAsType(source, R.id.genre_title, "field 'genreTitle'", TextView.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'showTime'", TextView.class);
    target.showTimeTitle = Utils.findRequiredViewAsType(source, R.id.show_time_title, "field 'showTimeTitle'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.durationTitle = Utils.findRequiredViewAsType(source, R.id.duration_title, "field 'durationTitle'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.summaryTitle = Utils.findRequiredViewAsType(source, R.id.summary_title, "field 'summaryTitle'", TextView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", BannerAds.class);
    target.archiveButtonContainer = Utils.findRequiredViewAsType(source, R.id.archive_buttons_container, "field 'archiveButtonContainer'", ConstraintLayout.class);
    target.hourlyArchiveButton = Utils.findRequiredViewAsType(source, R.id.hourly_archive_button, "field 'hourlyArchiveButton'", TextView.class);
    target.contentArchiveButton = Utils.findRequiredViewAsType(source, R.id.content_archive_button, "field 'contentArchiveButton'", TextView.class);
    target.epgButton = Utils.findRequiredViewAsType(source, R.id.epg_button, "field 'epgButton'", TextView.class);
    // The share button has no field in the fragment, only a click handler, so it is looked up as a
    // plain View.
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onShareClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws IllegalStateException.
    PlayerFooterFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields below, so a repeat call fails even if this call throws partway.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree. After this, those
    // fields are null until the next bind.
    target.appBarLayout = null;
    target.channelsView = null;
    target.bottomLineView = null;
    target.videoOptionsCl = null;
    target.viewCountTextView = null;
    target.videoTitleTextView = null;
    target.videoShortInfoContainer = null;
    target.moreDescIv = null;
    target.downloadImageView = null;
    target.videoMetadataLayout = null;
    target.programName = null;
    target.programNameTitle = null;
    target.channelName = null;
    target.channelNameTitle = null;
    target.category = null;
    target.categoryTitle = null;
    target.genre = null;
    target.genreTitle = null;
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

    // Removing the listeners stops them from calling back into the fragment after unbind.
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
