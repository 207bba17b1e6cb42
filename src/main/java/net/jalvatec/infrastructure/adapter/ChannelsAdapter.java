/*
 * Renders channels as rows with a tinted icon and a name, and forwards a tapped channel to a
 * ChannelSelectionListener. It keeps no selection: every bind resets the icon tint to the normal
 * color and clears the frame's pressed state. A tap is resolved from the holder's adapter position
 * at tap time, turned into a channel through getChannel and handed to the listener, which may be
 * null.
 */
package net.jalvatec.infrastructure.adapter;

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
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.infrastructure.listener.ChannelSelectionListener;
import net.jalvatec.infrastructure.helper.UiHelper;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder> {
    private List<ChannelVideoEntity> channels;
    private ChannelSelectionListener listener;

    public ChannelsAdapter(List<ChannelVideoEntity> channels, ChannelSelectionListener listener) {
        this.channels = channels;
        this.listener = listener;
    }

    @Override
    public ChannelsAdapter.ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ChannelsAdapter.ChannelViewHolder holder = new ChannelsAdapter.ChannelViewHolder(inflater.inflate(R.layout.live_item, parent, false));
        // Set once per holder. The position is read when the tap happens, so recycled holders
        // report their current row.
        holder.itemView.setOnClickListener(view -> onChannelClicked(holder, view));
        return holder;
    }

    private void onChannelClicked(ChannelsAdapter.ChannelViewHolder holder, View view) {
        // Ignores taps while the holder has no position, such as during removal.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        notifyChannelSelected(holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(ChannelsAdapter.ChannelViewHolder holder, int position) {
        bindChannelData(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.channels != null ? this.channels.size() : 0;
    }

    private void bindChannelData(ChannelsAdapter.ChannelViewHolder holder, int position) {
        // The list holds ChannelVideoEntity, so the cast back from PlayableEntity holds. The null
        // check covers a null list.
        ChannelVideoEntity channel = (ChannelVideoEntity) getChannel(position);
        if (channel != null) {
            // The color is looked up on every bind from the row's own Context, because no colors
            // are kept in fields.
            int normalColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.live_item_icon_normal);
            holder.channelIv.setColorFilter(normalColor);
            // Clearing the pressed state keeps a recycled frame from showing a stale pressed look.
            holder.channelFl.setPressed(false);
            holder.channelTv.setText(channel.getName());
            UiHelper.loadImage(channel.getImageName(), holder.channelIv, 0, 5);
        }
    }

    /**
     * Returns null only when the list is null. Otherwise an out-of-range position throws.
     */
    private PlayableEntity getChannel(int position) {
        return this.channels != null ? this.channels.get(position) : null;
    }

    private void notifyChannelSelected(int adapterPosition) {
        if (this.listener != null) {
            // The listener receives the channel typed as PlayableEntity.
            listener.onChannelSelected(getChannel(adapterPosition));
        }

    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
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
    }
}
