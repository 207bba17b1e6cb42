/*
 * Shows live channels in a RecyclerView, one row per item with a frame, an image and a name. Rows
 * are inflated in onCreateViewHolder, which also attaches the click handler, and are filled in
 * onBindViewHolder through bindChannel. A click reads the holder's current position and passes
 * that item to the listener's onChannelSelected. Items are held as PlayableModel but are cast to
 * ChannelVideoModel when bound, so every element must really be one.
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
import net.jalvatec.infrastructure.listener.ItemClickListener;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.model.PlayableModel;
import net.jalvatec.infrastructure.model.video.ChannelVideoModel;

public class LiveChannelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PlayableModel> items;
    private ItemClickListener listener;

    /**
     * The list is cast without a check, so a wrong element type only shows up later, as a
     * ClassCastException when bindChannel casts that element.
     */
    public LiveChannelsAdapter(List<?> items, ItemClickListener listener) {
        this.items = (List<PlayableModel>) items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final LiveChannelHolder holder = new LiveChannelHolder(inflater.inflate(R.layout.live_item, parent, false));

        // The handler reads the position at click time rather than capturing it now, because one
        // holder is reused for many items.
        holder.itemView.setOnClickListener(v -> onChannelClicked(holder, v));

        return holder;
    }

    private void onChannelClicked(LiveChannelHolder holder, View v) {
        final int position = holder.getAdapterPosition();
        // NO_POSITION means the holder has no current item, so the click is dropped instead of
        // being passed on as index -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        selectChannel(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChannel((LiveChannelHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private void bindChannel(LiveChannelHolder holder, int position) {
        ChannelVideoModel item = (ChannelVideoModel) getItem(position);

        if (item != null) {
            // Tint and pressed state are reset on every bind so that a reused row does not keep
            // the look of an earlier item.
            holder.channelIv.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.live_item_icon_normal));
            holder.channelFl.setPressed(false);
            holder.channelTv.setText(item.getName());

            UiHelper.loadImage(item.getImageName(), holder.channelIv, 0, 5);
        }
    }

    private net.jalvatec.infrastructure.model.PlayableModel getItem(int position) {
        // A null list gives null here, and getItemCount reports 0 in that case, so no position is
        // asked for.
        return items != null ? items.get(position) : null;
    }

    private void selectChannel(int position) {
        if (listener != null) {
            listener.onChannelSelected(getItem(position));
        }
    }

    //region ViewHolder
    static class LiveChannelHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.live_channel_fl)
        FrameLayout channelFl;

        @BindView(R.id.live_channel_iv)
        ImageView channelIv;

        @BindView(R.id.live_channel_tv)
        TextView channelTv;


        LiveChannelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    //endregion
}
