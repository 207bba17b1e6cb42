/*
 * Wires the three views of a channel row into a ChannelsAdapter.ChannelViewHolder and later clears
 * them. The constructor fills the holder's fields from the row's view tree. Because unbind nulls
 * its own target before the fields, it can succeed only once per binding.
 */
package net.jalvatec.epg.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ChannelsAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
   private ChannelsAdapter.ChannelViewHolder target;

   public ChannelsAdapter$ChannelViewHolder_ViewBinding(ChannelsAdapter.ChannelViewHolder target, View source) {
      this.target = target;
      // Each lookup searches source by id and casts to the given class. The quoted field text
      // names the field in the error raised when a required view is missing.
      target.channelFl = Utils.findRequiredViewAsType(source, R.id.live_channel_fl, "field 'channelFl'", FrameLayout.class);
      target.channelIv = Utils.findRequiredViewAsType(source, R.id.live_channel_iv, "field 'channelIv'", ImageView.class);
      target.channelTv = Utils.findRequiredViewAsType(source, R.id.live_channel_tv, "field 'channelTv'", TextView.class);
   }

   @Override
   public void unbind() {
      ChannelsAdapter.ChannelViewHolder target = this.target;
      if (target != null) {
         this.target = null;
         target.channelFl = null;
         target.channelIv = null;
         target.channelTv = null;
      } else {
         // A second unbind lands here because the first one set target to null.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
