/*
 * Lists a program's episodes in a RecyclerView, mixing episode rows and header rows in one list.
 * Each element's id picks its row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills either the episode views or the header text. A click on an episode row
 * sends the item at the row's current position to the listener's onVideoSelected; header rows get
 * no click handler. The showHeader flag decides whether header rows show their text or are hidden.
 */
package net.jalvatec.infrastructure.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.infrastructure.listener.ItemClickListener;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.model.video.VideoModel;

public class ProgramEpisodesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoModel> items;
    private ItemClickListener listener;
    /**
     * When false, header elements still count in getItemCount and get a row, but that row's view
     * is set to GONE.
     */
    private boolean showHeader;

    public ProgramEpisodesAdapter(List<VideoModel> items, ItemClickListener listener, boolean showHeader) {
        this.items = items;
        this.listener = listener;
        this.showHeader = showHeader;
    }

    @Override
    public int getItemViewType(int position) {
        // An id of -1 marks a header element; any other id, including 0, gives the video type 0.
        return items.get(position).getId() != -1 ? 0 : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            // its video
            final VideoHolder holder = new VideoHolder(inflater.inflate(R.layout.video_items, parent, false));

            holder.itemView.setOnClickListener(v -> onVideoClicked(holder, v));
            return holder;
        } else {
            // its header
            return new TitleHolder(inflater.inflate(R.layout.suggestion_vod_header, parent, false));
        }
    }

    private void onVideoClicked(VideoHolder holder, View v) {
        if (listener != null) {
            // getAdapterPosition can return NO_POSITION (-1); getItem turns that into null, so
            // such a click is ignored.
            VideoModel videoModel = getItem(holder.getAdapterPosition());

            if (videoModel != null) {
                listener.onVideoSelected(videoModel);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoModel videoModel = getItem(position);

        if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;

            // load image
            UiHelper.loadImage(videoModel.getPicturePath(), videoHolder.videoThumbnail, 0, 5);
            // The title view shows the program's title and the body view shows the episode's own
            // title; getProgramModel must return a non-null program here.
            videoHolder.videoTitle.setText(videoModel.getProgramModel().getTitle());
            videoHolder.videoBody.setText(videoModel.getVideoTitle());
            videoHolder.videoLengthTv.setText(videoModel.getDurationMins());
            videoHolder.videoShowTimeTv.setText(videoModel.getShowTime());
            // The count is shown as plain decimal text; for example, a count of 1200 is displayed
            // as "1200".
            if (!String.valueOf(videoModel.getViewCount()).isEmpty()) {
                videoHolder.videoViewCountTv.setText(String.valueOf(videoModel.getViewCount()));
            } else {
                videoHolder.videoViewCountTv.setVisibility(View.GONE);
                videoHolder.videoViewCountImg.setVisibility(View.GONE);
            }

        } else if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;

            if (showHeader) {
                // The header text comes from the element's description, not from a title field.
                titleHolder.headerTitle.setText(videoModel.getDescription());
            } else {
                titleHolder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null; unlike LiveChannelsAdapter, this method does not check for null.
        return items.size();
    }

    private VideoModel getItem(int position) {
        // Positions out of range, including NO_POSITION, give null instead of throwing.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    //region ViewHolder
    static class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_image_iv)
        ImageView videoThumbnail;

        @BindView(R.id.video_length_tv)
        TextView videoLengthTv;

        @BindView(R.id.video_title_tv)
        TextView videoTitle;

        @BindView(R.id.video_body_tv)
        TextView videoBody;

        @BindView(R.id.video_view_count_iv)
        ImageView videoViewCountImg;

        @BindView(R.id.video_view_count_tv)
        TextView videoViewCountTv;

        @BindView(R.id.video_show_time_tv)
        TextView videoShowTimeTv;

        VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_title_tv)
        TextView headerTitle;

        TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    //endregion
}
