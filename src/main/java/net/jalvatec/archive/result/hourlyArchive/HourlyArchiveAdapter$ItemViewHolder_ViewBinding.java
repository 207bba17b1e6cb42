/*
 * Fills the five view fields of a HourlyArchiveAdapter video row from that row's view, so
 * onBindViewHolder can set the title and image and hide the count and length views.
 * findRequiredViewAsType fails when an id is absent or its view is not of the given class, and it
 * quotes the field name in the message. unbind nulls the target and every field; calling it twice
 * throws IllegalStateException.
 */
package net.jalvatec.archive.result.hourlyArchive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class HourlyArchiveAdapter$ItemViewHolder_ViewBinding implements Unbinder
{
    private HourlyArchiveAdapter.ItemViewHolder target;

    public HourlyArchiveAdapter$ItemViewHolder_ViewBinding(HourlyArchiveAdapter.ItemViewHolder target, View source)
    {
        this.target = target;
        target.videoTitleTextView = Utils.findRequiredViewAsType(source, R.id.video_title_tv, "field 'videoTitleTextView'", TextView.class);
        target.videoImageView = Utils.findRequiredViewAsType(source, R.id.video_image_iv, "field 'videoImageView'", ImageView.class);
        target.videoViewCountTextView = Utils.findRequiredViewAsType(source, R.id.video_view_count_tv, "field 'videoViewCountTextView'", TextView.class);
        target.videoViewCountImageView = Utils.findRequiredViewAsType(source, R.id.video_view_count_iv, "field 'videoViewCountImageView'", ImageView.class);
        target.videoLengthContainer = Utils.findRequiredViewAsType(source, R.id.video_length_container, "field 'videoLengthContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HourlyArchiveAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.videoTitleTextView = null;
        target.videoImageView = null;
        target.videoViewCountTextView = null;
        target.videoViewCountImageView = null;
        target.videoLengthContainer = null;
    }
}
