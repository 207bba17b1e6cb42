/*
 * Builds one row per channel inside the container inflated from channels_view and tracks one
 * selected row, which gets a tint and the selected state. setChannels fills the container only
 * while it is empty, inserting each row at the front, so that a row's index equals its child
 * position. A tap highlights the row and reports its channel to the ChannelClickListener unless it
 * comes within a second of the last accepted tap. setSelectedChannel takes a list index, converts
 * it to a child position, highlights that row and asks its parent to focus it after a short delay.
 */
package net.jalvatec.common.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.infrastructure.helper.UiHelper;

public class ChannelsView extends FrameLayout {

    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is already
     * available here.
     */
    private final LayoutInflater inflater = LayoutInflater.from(getContext());
    private final CollectionHelper listUtils;
    private final LinearLayout channelsContainer;
    private ChannelClickListener channelClickListener;
    /**
     * −1 means no row is selected; setChannelHighlighted ignores out-of-range indexes, so
     * unhighlighting −1 does nothing.
     */
    private int selectedIndex = -1;
    /**
     * Starts at 0, so the first tap always passes the one-second check.
     */
    private long lastClickTime;
    private List<ChannelVideoEntity> channels;

    public ChannelsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.channels_view, this);
        channelsContainer = findViewById(R.id.channelsContainer);
        listUtils = new CollectionHelper();
    }

    @Nullable
    private View createChannelView(final ViewGroup parent, final ChannelVideoEntity channel, int index) {
        if (parent == null || channel == null) {
            return null;
        }

        View itemView = inflater.inflate(R.layout.live_item, parent, false);
        // The lambda captures the child position, not the list position, so highlight calls on a
        // tap address the right child.
        itemView.setOnClickListener(v -> onChannelClicked(index, channel, v));

        TextView channelName = itemView.findViewById(R.id.live_channel_tv);
        channelName.setText(channel.getName());

        ImageView channelImage = itemView.findViewById(R.id.live_channel_iv);

        UiHelper.loadImage(channel.getImageName(), channelImage, 0, 5);

        return itemView;
    }

    private void onChannelClicked(int index, ChannelVideoEntity channel, View v) {
        long now = System.currentTimeMillis();
        // Only accepted taps update lastClickTime: after an accepted tap at 10,000 ms, a tap at
        // 10,600 is dropped and one at 11,000 passes.
        if (now - lastClickTime < 1000) {
            return;
        }

        // The previous row is cleared before the new one is set; tapping the selected row again
        // clears and re-highlights it and still notifies the listener.
        setChannelHighlighted(selectedIndex, false);
        setChannelHighlighted(index, true);
        selectedIndex = index;

        lastClickTime = now;
        if (channelClickListener != null) {
            channelClickListener.onChannelSelected(channel);
        }
    }

    private void setChannelHighlighted(int index, boolean highlighted) {

        // The range is checked against the channel list, not against the container's child count.
        if (index < 0 || index >= channels.size()) {
            return;
        }

        View itemView = channelsContainer.getChildAt(index);
        ImageView channelImage = itemView.findViewById(R.id.live_channel_iv);
        FrameLayout channelFrame = itemView.findViewById(R.id.live_channel_fl);

        if (highlighted) {
            channelImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.live_item_icon_pressed));
        } else {
            channelImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.live_item_icon_normal));
        }

        channelFrame.setSelected(highlighted);
    }

    public void setChannelClickListener(ChannelClickListener channelClickListener) {
        this.channelClickListener = channelClickListener;
    }

    public void setChannels(List<ChannelVideoEntity> channels) {
        // Once any row exists, later calls return at once and even the stored list is not
        // replaced; a null or empty list is stored but adds no rows, so a later call can still
        // fill the container.
        if (channelsContainer.getChildCount() != 0) {
            return;
        }
        this.channels = channels;

        if (channels == null || channels.isEmpty()) {
            return;
        }

        for (int i = 0; i < channels.size(); i++) {
            // Each row is inserted at position 0, so channel i ends at child size − i − 1; with 3
            // channels, channel 0 becomes child 2 and channel 2 becomes child 0.
            View channelView = createChannelView(channelsContainer, channels.get(i), channels.size() - i - 1);
            if (channelView != null) {
                channelsContainer.addView(channelView, 0);
            }
        }
    }

    public void setSelectedChannel(int index) {
        if (listUtils.isNullOrEmpty(channels)) {
            return;
        }

        int prevIndex = selectedIndex;
        setChannelHighlighted(prevIndex, false);
        // Converts a list index to a child position the same way, so with 3 channels index 0
        // selects child 2; the listener is not notified here.
        selectedIndex = channels.size() - index - 1;
        setChannelHighlighted(selectedIndex, true);

        View itemView = channelsContainer.getChildAt(selectedIndex);
        // The focus request runs 200 ms later on the row's parent, with the row as both child and
        // focused view.
        postDelayed(() -> itemView.getParent().requestChildFocus(itemView, itemView), 200);

    }

    public interface ChannelClickListener {
        void onChannelSelected(ChannelVideoEntity channel);
    }
}
