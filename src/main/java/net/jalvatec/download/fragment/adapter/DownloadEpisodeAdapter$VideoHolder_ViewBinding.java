/*
 * Fills the eight view fields of a download-row holder from its inflated layout. unbind releases
 * them so the holder keeps no view references, and a second unbind throws IllegalStateException.
 */
package net.jalvatec.download.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;
import net.jalvatec.common.view.components.DownloadProgressView;

public class DownloadEpisodeAdapter$VideoHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private DownloadEpisodeAdapter.VideoHolder target;

    /**
     * VideoHolder's constructor reaches this through ButterKnife.bind, so every listed id must
     * exist in the row layout or building the holder fails.
     */
    public DownloadEpisodeAdapter$VideoHolder_ViewBinding(DownloadEpisodeAdapter.VideoHolder target, View source) {
        this.target = target;
        // Each call looks up one id under source and casts it to the field's declared type; the
        // quoted name identifies the field in the failure message.
        target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_image_iv, "field 'videoThumbnail'", ImageView.class);
        target.videoLengthTv = Utils.findRequiredViewAsType(source, R.id.video_length_tv, "field 'videoLengthTv'", TextView.class);
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title_tv, "field 'videoTitle'", TextView.class);
        target.videoBody = Utils.findRequiredViewAsType(source, R.id.video_body_tv, "field 'videoBody'", TextView.class);
        target.videoShowTime = Utils.findRequiredViewAsType(source, R.id.video_show_time_tv, "field 'videoShowTime'", TextView.class);
        target.videoViewCountIv = Utils.findRequiredViewAsType(source, R.id.video_view_count_iv, "field 'videoViewCountIv'", ImageView.class);
        target.videoViewCountTv = Utils.findRequiredViewAsType(source, R.id.video_view_count_tv, "field 'videoViewCountTv'", TextView.class);
        target.videoDownloadProgressView = Utils.findRequiredViewAsType(source, R.id.download_progress_view, "field 'videoDownloadProgressView'", DownloadProgressView.class);
    }

    @Override
    public void unbind() {
        DownloadEpisodeAdapter.VideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind stops at the check instead of
        // running again.
        this.target = null;
        target.videoThumbnail = null;
        target.videoLengthTv = null;
        target.videoTitle = null;
        target.videoBody = null;
        target.videoShowTime = null;
        target.videoViewCountIv = null;
        target.videoViewCountTv = null;
        target.videoDownloadProgressView = null;
    }
}
