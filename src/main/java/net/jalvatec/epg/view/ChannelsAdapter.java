/*
 * Shows channels as rows with an icon and a name, highlights one selected channel and reports taps
 * to a listener. The constructor finds the starting selection by matching a descriptor, ignoring
 * case, against the list. A tap updates selectedPosition, restyles the tapped row at once and asks
 * RecyclerView to rebind the previously selected row, which bind then paints in the normal color.
 * Each row's look is decided in ChannelViewHolder.bind by comparing its position with
 * selectedPosition, so that field alone decides the highlight.
 */
package net.jalvatec.epg.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.infrastructure.helper.UiHelper;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder> {
   private List<ChannelVideoEntity> channels;
   private ChannelsAdapter.OnChannelClickListener listener;
   private int normalColor;
   private int selectedColor;
   private int selectedPosition;
   /**
    * -1 means there is no earlier selection yet, so refreshPreviousSelection skips the rebind.
    */
   private int previousPosition = -1;

   public ChannelsAdapter(Context context, List<ChannelVideoEntity> channels, String channelDescriptor, ChannelsAdapter.OnChannelClickListener listener) {
      this.channels = channels;
      // Yields -1 when no channel matches, so no row starts highlighted.
      this.selectedPosition = this.findChannelIndex(channelDescriptor);
      this.listener = listener;
      // Both colors are resolved once here, so bind can apply them without a Context.
      this.selectedColor = ContextCompat.getColor(context, R.color.tw_red);
      this.normalColor = ContextCompat.getColor(context, R.color.live_item_icon_normal);
   }

   private int findChannelIndex(String channelDescriptor) {
      for(int i = 0; i < this.channels.size(); ++i) {
         // The first match wins, so a later duplicate descriptor is never the starting selection.
         if (this.channels.get(i).getDescriptor().equalsIgnoreCase(channelDescriptor)) {
            return i;
         }
      }
      return -1;

   }

   @Override
   public ChannelsAdapter.ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item, parent, false);
      ChannelsAdapter.ChannelViewHolder viewHolder = new ChannelsAdapter.ChannelViewHolder(view);
      // The listener is attached once per holder, not per bind, so it reads the live adapter
      // position on each tap.
      viewHolder.itemView.setOnClickListener((viewx) -> {
         this.onChannelClicked(viewHolder, viewx);
      });
      return viewHolder;
   }

   private void onChannelClicked(ChannelsAdapter.ChannelViewHolder holder, View view) {
      // NO_POSITION means the holder is being removed or the data changed before a layout pass, so
      // the tap is ignored.
      if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
      ChannelVideoEntity entity = this.getChannel(holder.getAdapterPosition());
      // Remember the old selection so its row can be redrawn unselected
      this.previousPosition = this.selectedPosition;
      // For example, if row 2 is selected and row 5 is tapped, previousPosition becomes 2 and
      // selectedPosition 5. Row 5 is styled directly and row 2 is rebound unselected. Tapping the
      // selected row again rebinds it, and it stays selected.
      this.selectedPosition = holder.getAdapterPosition();
      // Only the old row goes through notifyItemChanged. The tapped row gets its selected style
      // right away here.
      this.applySelectedStyle(holder);
      this.refreshPreviousSelection();
      if (this.listener != null) {
         this.listener.channelClicked(entity);
      }

   }

   private void applySelectedStyle(ChannelsAdapter.ChannelViewHolder holder) {
      holder.channelIv.setColorFilter(this.selectedColor);
      holder.channelFl.setSelected(true);
   }

   private void refreshPreviousSelection() {
      if (this.previousPosition != -1) {
         this.notifyItemChanged(this.previousPosition);
      }

   }

   @Override
   public void onBindViewHolder(ChannelsAdapter.ChannelViewHolder holder, int position) {
      holder.bind(this.getChannel(position), position);
   }

   @Override
   public int getItemCount() {
      return this.channels != null ? this.channels.size() : 0;
   }

   private ChannelVideoEntity getChannel(int position) {
      return this.channels.get(position);
   }


   public interface OnChannelClickListener {
      void channelClicked(ChannelVideoEntity videoEntity);
   }

   class ChannelViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.live_channel_fl)
      FrameLayout channelFl;
      @BindView(R.id.live_channel_iv)
      ImageView channelIv;
      @BindView(R.id.live_channel_tv)
      TextView channelTv;

      ChannelViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      void bind(ChannelVideoEntity entity, int position) {
         // Both branches set the tint and the selected state, because recycled holders may still
         // show an earlier row's highlight.
         if (position == ChannelsAdapter.this.selectedPosition) {
            this.channelIv.setColorFilter(ChannelsAdapter.this.selectedColor);
            this.channelFl.setSelected(true);
         } else {
            this.channelIv.setColorFilter(ChannelsAdapter.this.normalColor);
            this.channelFl.setSelected(false);
         }

         this.channelTv.setText(entity.getName());
         // The image is loaded into the same view that carries the color filter set above.
         UiHelper.loadImage(entity.getImageName(), this.channelIv, 0, 5);
      }
   }
}
