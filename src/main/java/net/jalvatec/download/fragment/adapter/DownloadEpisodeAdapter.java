/*
 * Holds the downloaded episodes for the download screen and renders each row, reacting to EventBus
 * events on the main thread. A DownloadListEvent replaces the whole list, a DownloadAddEvent
 * appends one new episode, and a DownloadStateEvent updates an episode's stored state and
 * thumbnail. episodes and episodeIds are parallel lists indexed by adapter position. holdersById
 * tracks which holder currently shows each episode id, so state events reach only bound rows.
 * Clicks go to EpisodeActionListener, and screen state is switched through DownloadView.
 */
package net.jalvatec.download.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.app.download.event.DownloadAddEvent;
import lib.app.download.event.DownloadListEvent;
import lib.app.download.event.DownloadStateEvent;
import lib.app.download.event.state.DownloadState;

import net.jalvatec.R;
import net.jalvatec.common.view.components.DownloadProgressView;
import net.jalvatec.data.entity.FileEntity;
import net.jalvatec.download.fragment.DownloadView;
import net.jalvatec.infrastructure.helper.UiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adapter and ViewHolder for download episode items, handles drawing download status on each item
 * and changing UI state based on download status.
 */
public class DownloadEpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maps an episode id to the holder last bound to it; an entry is dropped when its holder is
     * rebound to another episode or its row is removed.
     */
    private final HashMap<Long, VideoHolder> holdersById;
    private final EpisodeActionListener listener;
    private final DownloadView view;
    /**
     * Same order and length as episodes: index i holds episodes.get(i).getEpisodeId().
     */
    private List<Long> episodeIds;
    private List<FileEntity> episodes;

    public DownloadEpisodeAdapter(EpisodeActionListener listener, DownloadView view) {
        this.listener = listener;
        this.episodes = new ArrayList<>();
        this.episodeIds = new ArrayList<>();
        holdersById = new HashMap<>();
        this.view = view;
        // Registering in the constructor means a new adapter starts receiving events at once,
        // before onResume or onHiddenChanged touch it.
        registerBus();
    }

    /**
     * A row tap and a progress-view tap both lead to the same state-based action in the listener.
     */
    private void onItemClick(FileEntity episode, View v) {
        if (listener != null)
            listener.onItemAction(episode);
    }

    private void onDownloadClick(FileEntity episode, View view) {
        if (listener != null)
            listener.onItemAction(episode);
    }

    private boolean onItemLongClick(RecyclerView.ViewHolder holder, View view) {
        // getAdapterPosition is read at press time, not bind time, so it reflects changes made
        // since binding; it is -1 if the holder is no longer bound.
        if (listener != null)
            listener.onItemLongClick(holder.getAdapterPosition());

        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public FileEntity getEpisode(int adapterPosition) {
        if (adapterPosition >= 0 && adapterPosition < episodes.size()) {
            return episodes.get(adapterPosition);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public void registerBus() {
        // The check is needed because EventBus rejects registering the same subscriber twice, and
        // both the constructor and onResume call this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void removeItem(int adapterPosition) {
        if (adapterPosition >= 0 && adapterPosition < episodes.size()) {
            // The id is read before any removal, so the map entry, the entity and the id go out
            // together and the two lists stay aligned.
            holdersById.remove(episodeIds.get(adapterPosition));
            episodes.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            episodeIds.remove(adapterPosition);
        }
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDownloadItemEvent(DownloadAddEvent event) {
        FileEntity entity = event.getEntity();
        if (entity == null) {
            return;
        }

        // A duplicate episode id is ignored, so a repeated add event leaves the list unchanged.
        if (episodeIds.contains(entity.getEpisodeId()))
            return;

        episodeIds.add(entity.getEpisodeId());
        episodes.add(entity);
        // After the append the list holds at least one entry, so this shows the list.
        if (!episodes.isEmpty()) {
            view.showList();
        } else {
            view.showEmptyState();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FileEntity currentEpisode = episodes.get(position);
        if (holder instanceof VideoHolder) {
            final VideoHolder videoHolder = (VideoHolder) holder;
            // Listeners are set on every bind because a recycled holder may have shown another
            // episode before.
            videoHolder.itemView.setOnClickListener(v -> onItemClick(currentEpisode, v));
            videoHolder.videoDownloadProgressView.setOnClickListener(v -> onDownloadClick(currentEpisode, v));
            videoHolder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, v));
            videoHolder.videoTitle.setText(currentEpisode.getTitle());
            videoHolder.videoBody.setText(currentEpisode.getProgramTitle());
            videoHolder.videoLengthTv.setText(currentEpisode.getDurationMins());
            videoHolder.videoShowTime.setText(currentEpisode.getShowTime());
            videoHolder.videoViewCountIv.setVisibility(View.GONE);
            videoHolder.videoViewCountTv.setVisibility(View.GONE);
            videoHolder.videoDownloadProgressView.setEpisodeId(currentEpisode.getEpisodeId());
            // Finished entries load their picture through loadLocalImage, others through
            // loadImage; the state string must be non-null for equals.
            if (currentEpisode.getDownloadState().equals(DownloadState.FINISHED.name())) {
                UiHelper.loadLocalImage(currentEpisode.getPicturePath(),
                        videoHolder.videoThumbnail, 0, 5);
            } else {
                UiHelper.loadImage(currentEpisode.getPicturePath(),
                        videoHolder.videoThumbnail, 0, 5);
            }
            // values().remove drops the holder's previous mapping. For example, a holder that
            // showed id 7 and is rebound to id 9 ends up mapped only under 9.
            holdersById.values().remove(videoHolder);
            holdersById.put(currentEpisode.getEpisodeId(), videoHolder);
            // Posting the current state lets subscribers, this adapter's onDownloadItemUpdate
            // among them, update the row just bound.
            EventBus.getDefault().post(new DownloadStateEvent(currentEpisode));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_items, parent, false);
        holder = new VideoHolder(cell);
        return holder;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadItemUpdate(DownloadStateEvent event) {
        // Events for episodes with no bound holder are dropped; such a row picks up its state
        // again when it binds and posts its own event.
        if (event.getEntity() == null || !holdersById.containsKey(event.getEntity().getEpisodeId()) || holdersById.get(event.getEntity().getEpisodeId()) == null) {
            return;
        }
        DownloadState downloadState = DownloadState.valueOf(event.getEntity().getDownloadState());
        // After a list replacement the holder map can still hold ids that are no longer listed, so
        // the index is checked separately.
        int index = episodeIds.indexOf(event.getEntity().getEpisodeId());
        if (index < 0) {
            return;
        }
        // Only the stored state string changes here; the row is not rebound.
        episodes.get(index).setDownloadState(downloadState.name());
        // On FINISHED the thumbnail switches to the local loader, as onBindViewHolder does for
        // finished entries.
        if (downloadState == DownloadState.FINISHED) {
            UiHelper.loadLocalImage(event.getEntity().getPicturePath(),
                    holdersById.get(event.getEntity().getEpisodeId()).videoThumbnail, 0, 5);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadServiceEvent(DownloadListEvent event) {
        List<FileEntity> listOfDownloadedItems = event.getEntities();
        // A null or empty list shows the empty page but leaves the current contents in place.
        if (listOfDownloadedItems == null || listOfDownloadedItems.isEmpty()) {
            view.showEmptyState();
            return;
        }
        // The event's list object itself becomes the backing list, so later removeItem calls
        // change that same list.
        this.episodes = listOfDownloadedItems;
        // Ids are rebuilt in the same order to keep the two lists parallel.
        episodeIds = new ArrayList<>();
        for (FileEntity entity : episodes) {
            episodeIds.add(entity.getEpisodeId());
        }

        if (!episodes.isEmpty()) {
            view.showList();
        } else {
            view.showEmptyState();
        }
        // notifyDataSetChanged rebinds every row, and each bind re-posts a state event.
        notifyDataSetChanged();
    }

    /**
     * Implemented by the fragment; onItemAction receives the entity captured when the row was
     * bound.
     */
    public interface EpisodeActionListener {

        void onItemLongClick(int position);

        void onItemAction(FileEntity mp4Episode);
    }

    /**
     * The fields are package-private so that the binding class in the same package can assign them
     * directly.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_image_iv)
        ImageView videoThumbnail;

        @BindView(R.id.video_length_tv)
        TextView videoLengthTv;

        @BindView(R.id.video_title_tv)
        TextView videoTitle;

        @BindView(R.id.video_body_tv)
        TextView videoBody;

        @BindView(R.id.video_show_time_tv)
        TextView videoShowTime;

        @BindView(R.id.video_view_count_iv)
        ImageView videoViewCountIv;

        @BindView(R.id.video_view_count_tv)
        TextView videoViewCountTv;

        @BindView(R.id.download_progress_view)
        DownloadProgressView videoDownloadProgressView;

        VideoHolder(View view) {
            super(view);
            // ButterKnife.bind runs this holder's binding class, which fills the fields above from
            // view.
            ButterKnife.bind(this, view);
        }
    }


}
