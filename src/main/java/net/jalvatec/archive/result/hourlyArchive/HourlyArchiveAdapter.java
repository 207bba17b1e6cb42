/*
 * Shows HourlyVideoModel rows in a RecyclerView and picks a layout for each row. Rows with a title
 * are videos; rows without one are placeholders whose id selects a retry or progress layout. The
 * item list is held by reference: HourlyArchiveFragment passes its own list, changes it, then
 * calls notify on this adapter. Taps on any row go through handleItemClick to the
 * ItemClickListener with that row's model.
 */
package net.jalvatec.archive.result.hourlyArchive;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.infrastructure.model.archive.HourlyVideoModel;
import net.jalvatec.infrastructure.helper.UiHelper;

public class HourlyArchiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The list is not copied: changes the owner makes show up after a notify call, and
     * getItemCount reads its size directly.
     */
    private final List<HourlyVideoModel> items;
    private final HourlyArchiveAdapter.ItemClickListener listener;

    HourlyArchiveAdapter(List<HourlyVideoModel> items, HourlyArchiveAdapter.ItemClickListener listener)
    {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    private void handleItemClick(int index, View view)
    {
        // Looks the item up by index at tap time, so the listener gets whatever model sits at that
        // index when the row is tapped.
        listener.onItemClick(items.get(index));
    }

    // items without a title are placeholders whose id is their view type
    @Override
    public int getItemViewType(int position)
    {
        // For example, a row with a title gives 2, a row without a title and with id -1 gives -1,
        // and one with id -2 gives -2.
        return TextUtils.isEmpty(items.get(position).getVideoTitle()) ? items.get(position).getId() : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The click listener is set for every view type, including placeholders, so the fragment
        // can react to taps on the retry row.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
        switch (getItemViewType(position)) {
            // Only video rows get content; placeholder rows keep their layout as inflated.
            case 2:
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                HourlyVideoModel currentItem = items.get(position);
                viewHolder.videoTitleTextView.setText(currentItem.getVideoTitle());
                UiHelper.loadImage(currentItem.getPicturePath(), viewHolder.videoImageView, 0, 5);
                // View count, its icon and the length box are hidden on every video row.
                viewHolder.videoViewCountTextView.setVisibility(View.GONE);
                viewHolder.videoViewCountImageView.setVisibility(View.GONE);
                viewHolder.videoLengthContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 2 and -2 have their own layouts; every other value, including -1, gets the
        // progress layout.
        switch (viewType) {
            case 2:
                View container = inflater.inflate(R.layout.video_items_horizontal, parent, false);
                holder = new ItemViewHolder(container);
                break;
            case -2:
                View retryContainer = inflater.inflate(R.layout.retry_item, parent, false);
                holder = new RetryViewHolder(retryContainer);
                break;
            default:
                View view = inflater.inflate(R.layout.progress_item, parent, false);
                holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.video_title_tv)
        TextView videoTitleTextView;
        @BindView(R.id.video_image_iv)
        ImageView videoImageView;
        @BindView(R.id.video_view_count_tv)
        TextView videoViewCountTextView;
        @BindView(R.id.video_view_count_iv)
        ImageView videoViewCountImageView;
        @BindView(R.id.video_length_container)
        FrameLayout videoLengthContainer;

        public ItemViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.progress_wheel)
        ProgressWheel progressWheel;

        ProgressViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class RetryViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.retry_text)
        TextView textView;

        RetryViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * HourlyArchiveFragment.onVideoClicked implements this and tells videos from placeholders by
     * title and id.
     */
    public interface ItemClickListener
    {
        void onItemClick(HourlyVideoModel item);
    }

}
