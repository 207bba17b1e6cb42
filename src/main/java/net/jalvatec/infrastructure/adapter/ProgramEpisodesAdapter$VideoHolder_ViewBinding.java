/*
 * Looks up the seven views of an episode row by id and stores them in the holder's fields; on
 * unbind it drops the holder reference and nulls each field. Each lookup throws if the layout
 * lacks that id or the view has another type, so the row layout and these ids must stay in step.
 */
package net.jalvatec.infrastructure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ProgramEpisodesAdapter$VideoHolder_ViewBinding implements Unbinder {
    private ProgramEpisodesAdapter.VideoHolder target;

    public ProgramEpisodesAdapter$VideoHolder_ViewBinding(ProgramEpisodesAdapter.VideoHolder target, View source) {
        this.target = target;

        target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_image_iv, "field 'videoThumbnail'", ImageView.class);
        target.videoLengthTv = Utils.findRequiredViewAsType(source, R.id.video_length_tv, "field 'videoLengthTv'", TextView.class);
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title_tv, "field 'videoTitle'", TextView.class);
        target.videoBody = Utils.findRequiredViewAsType(source, R.id.video_body_tv, "field 'videoBody'", TextView.class);
        target.videoViewCountImg = Utils.findRequiredViewAsType(source, R.id.video_view_count_iv, "field 'videoViewCountImg'", ImageView.class);
        target.videoViewCountTv = Utils.findRequiredViewAsType(source, R.id.video_view_count_tv, "field 'videoViewCountTv'", TextView.class);
        target.videoShowTimeTv = Utils.findRequiredViewAsType(source, R.id.video_show_time_tv, "field 'videoShowTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ProgramEpisodesAdapter.VideoHolder target = this.target;
        // target is set to null before the fields are cleared, so a repeated unbind is caught by
        // this check instead of touching a released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoThumbnail = null;
        target.videoLengthTv = null;
        target.videoTitle = null;
        target.videoBody = null;
        target.videoViewCountImg = null;
        target.videoViewCountTv = null;
        target.videoShowTimeTv = null;
    }
}
