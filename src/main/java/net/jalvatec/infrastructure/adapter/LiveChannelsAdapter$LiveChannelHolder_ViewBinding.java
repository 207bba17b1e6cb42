/*
 * Wires the three views of a live channel row into the holder's fields and clears them again on
 * unbind. The constructor looks up each view by id in the row's root view. unbind drops both the
 * holder reference and the view fields, so it can succeed only once per binding.
 */
package net.jalvatec.infrastructure.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class LiveChannelsAdapter$LiveChannelHolder_ViewBinding implements Unbinder {
    private LiveChannelsAdapter.LiveChannelHolder target;

    public LiveChannelsAdapter$LiveChannelHolder_ViewBinding(LiveChannelsAdapter.LiveChannelHolder target, View source) {
        this.target = target;

        target.channelFl = Utils.findRequiredViewAsType(source, R.id.live_channel_fl, "field 'channelFl'", FrameLayout.class);
        target.channelIv = Utils.findRequiredViewAsType(source, R.id.live_channel_iv, "field 'channelIv'", ImageView.class);
        target.channelTv = Utils.findRequiredViewAsType(source, R.id.live_channel_tv, "field 'channelTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveChannelsAdapter.LiveChannelHolder target = this.target;
        // A second unbind call fails here, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelFl = null;
        target.channelIv = null;
        target.channelTv = null;
    }
}
