/*
 * Feeds a RecyclerView from one list of items that are either all videos or all programs, as the
 * isVideo flag chooses. Each item's id picks its row kind: -2 is the retry row, any other negative
 * id is the progress row, and every other id is a content row. onCreateViewHolder inflates one
 * layout per kind and renderType, and onBindViewHolder fills content rows from the entity and
 * wires each row's click to the listener. The owning fragment adds, clears and removes items
 * through the package methods, and each of these sends the matching change notice.
 */
package net.jalvatec.generallist.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.VideoEntity;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.UiHelper;

public class ObjectGridAdapter extends RecyclerView.Adapter<ObjectGridAdapter.ItemViewHolder> {

    /**
     * Receives the raw item behind a tapped row, placeholder rows included, so the receiver must
     * tell them apart by id.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T entity);
    }

    private final ItemClickListener<Object> clickListener;
    private final List<Object> items;
    /**
     * 1 fills the video_items layout and 0 fills the movie poster layout. onCreateViewHolder
     * inflates the poster layout for any value other than 1.
     */
    private final int renderType;
    /**
     * True when items are VideoEntity or PlayableEntity objects, false when they are ProgramEntity
     * objects. getItemViewType and onBindViewHolder cast by this flag, so an item of the other
     * kind throws ClassCastException.
     */
    private final boolean isVideo;

    /**
     * Looks up the item at the position captured when the row was last bound.
     */
    private void dispatchClick(int position, View view) {
        clickListener.onItemClick(items.get(position));
    }

    ObjectGridAdapter(ItemClickListener<Object> clickListener, boolean isEpisode,
                      int renderType) {
        this.items = new ArrayList<>();
        this.clickListener = clickListener;
        this.isVideo = isEpisode;
        this.renderType = renderType;
    }

    void addItem(Object item) {
        // Null items are ignored. Otherwise the item is appended and the last index is announced,
        // e.g. a list of 7 grows to 8 and position 7 is announced.
        if (item == null)
            return;
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    void addItems(List<Object> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        // The new block starts where the old list ended, e.g. 20 items plus 10 new ones announce
        // positions 20 to 29.
        int previousCount = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(previousCount, newItems.size());
    }

    void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    void removeLoadingItem() {
        // The list must not be empty. Removing from 10 items takes index 9, and the new size, 9,
        // is that same index, so notifyItemRemoved(9) is correct.
        items.remove(items.size() - 1);
        notifyItemRemoved(items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A negative id is returned unchanged as a placeholder type, and every other id maps to 2,
        // e.g. 57 and 0 give 2, -1 gives -1 and -2 gives -2.
        int id;
        if (isVideo) {
            id = ((PlayableEntity) items.get(position)).getPlayableId();
        } else {
            id = ((ProgramEntity) items.get(position)).getId();
        }
        return id < 0 ? id : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        // The listener is set again on every bind because holders are recycled for other
        // positions.
        viewHolder.itemView.setOnClickListener(view -> dispatchClick(position, view));

        int itemViewType = getItemViewType(position);
        // Placeholder rows get no content, only the click listener set above.
        if (itemViewType == 2) {
            View view = viewHolder.itemView;
            if (renderType == 1) {
                if (isVideo) {
                    VideoEntity videoEntity = (VideoEntity) items.get(position);
                    //if videoEntity is singleton, display videoEntity title in first textView and second textView will be empty
                    if (videoEntity.getProgramModel().getIsSingleton() != 1) {
                        ((TextView)view.findViewById(R.id.video_title_tv)).setText(videoEntity.getVideoTitle());
                        ((TextView)view.findViewById(R.id.video_body_tv)).setText(videoEntity.getProgramModel().getTitle());
                    } else {
                        ((TextView)view.findViewById(R.id.video_title_tv)).setText(videoEntity.getProgramModel().getTitle());
                        ((TextView)view.findViewById(R.id.video_body_tv)).setText("");
                    }

                    // Show time and length are written only when the video has a title. Otherwise
                    // those views are left as they were.
                    if (videoEntity.getVideoTitle() != null) {
                        TextView showTextView = ((TextView)view.findViewById(R.id.video_show_time_tv));
                        // TextUtils.isEmpty also treats null as empty. INVISIBLE hides the label
                        // but keeps its space in the row.
                        if(TextUtils.isEmpty(videoEntity.getShowTime()))
                            showTextView.setVisibility(View.INVISIBLE);
                        else {
                            showTextView.setVisibility(View.VISIBLE);
                            // Dashes become slashes, e.g. "a-b-c" shows as "a/b/c".
                            String show = videoEntity.getShowTime().replace("-", "/");
                            showTextView.setText(show);
                            // setLayoutDirection exists only from API 17. Forcing LTR keeps the
                            // slash-separated parts in written order under right-to-left locales.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                showTextView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                            }
                        }
                        ((TextView)view.findViewById(R.id.video_length_tv)).setText(videoEntity.getDurationMins());
                    }

                    ImageView imgView = view.findViewById(R.id.video_image_iv);
                    UiHelper.loadImage(videoEntity.getPicturePath(), imgView, 0, 5);

                    // The count label and its icon are shown together only for a positive count.
                    // GONE removes both, so a recycled row does not keep an earlier count.
                    if (videoEntity.getViewCount() > 0) {
                        ((TextView)view.findViewById(R.id.video_view_count_tv)).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.video_view_count_iv).setVisibility(View.VISIBLE);
                        ((TextView)view.findViewById(R.id.video_view_count_tv)).setText(ContentHelper.formatViewCount(videoEntity.getViewCount()));
                    } else {
                        ((TextView)view.findViewById(R.id.video_view_count_tv)).setVisibility(View.GONE);
                        view.findViewById(R.id.video_view_count_iv).setVisibility(View.GONE);
                    }

                } else {
                    // Program rows in the list layout show the cover image and title but no
                    // length.
                    ProgramEntity programEntity = (ProgramEntity) items.get(position);
                    ImageView imgView = view.findViewById(R.id.video_image_iv);
                    String imgLink = programEntity.getCoverImageName();
                    UiHelper.loadImage(imgLink, imgView, 0, 5);
                    ((TextView)view.findViewById(R.id.video_title_tv)).setText(programEntity.getTitle());
                    view.findViewById(R.id.video_length_container).setVisibility(View.GONE);

                    // Here viewCount is a String. Any value other than exactly "0" is parsed as a
                    // double and truncated, e.g. "1500.7" becomes 1500 before formatting.
                    if (!programEntity.getViewCount().equals("0")) {
                        ((TextView)view.findViewById(R.id.video_view_count_tv)).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.video_view_count_iv).setVisibility(View.VISIBLE);
                        ((TextView)view.findViewById(R.id.video_view_count_tv)).setText(ContentHelper.formatLongViewCount(Double.valueOf(programEntity.getViewCount()).longValue()));
                    } else {
                        ((TextView)view.findViewById(R.id.video_view_count_tv)).setVisibility(View.GONE);
                        view.findViewById(R.id.video_view_count_iv).setVisibility(View.GONE);
                    }
                }
            } else if (renderType == 0) {
                if (isVideo) {
                    VideoEntity videoEntity = (VideoEntity) (items.get(position));
                    //show movie poster
                    ImageView img = view.findViewById(R.id.movie_poster_iv);
                    // In poster mode a video shows its program's background image and title rather
                    // than its own.
                    UiHelper.loadImage(videoEntity.getProgramModel().getBackgroundImageName(), img, 0, 5);

                    //show title
                    ((TextView)view.findViewById(R.id.movie_poster_title_tv)).setText(videoEntity.getProgramModel().getTitle());

                    if (videoEntity.getViewCount() > 0) {
                        ((TextView)view.findViewById(R.id.movie_poster_view_count_tv)).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.movie_poster_view_count_iv).setVisibility(View.VISIBLE);
                        String viewCount = ContentHelper.formatViewCount(videoEntity.getViewCount());
                        ((TextView)view.findViewById(R.id.movie_poster_view_count_tv)).setText(viewCount);
                    } else {
                        ((TextView)view.findViewById(R.id.movie_poster_view_count_tv)).setVisibility(View.GONE);
                        view.findViewById(R.id.movie_poster_view_count_iv).setVisibility(View.GONE);
                    }
                    ((TextView)view.findViewById(R.id.movie_length_tv)).setText(videoEntity.getDurationMins());

                } else {
                    // Program rows in poster mode use the program's background image and hide the
                    // length block.
                    ProgramEntity s = (ProgramEntity) (items.get(position));
                    //show movie poster
                    ImageView img = view.findViewById(R.id.movie_poster_iv);
                    UiHelper.loadImage(s.getBackgroundImageName(), img, 0, 5);

                    //show title
                    ((TextView)view.findViewById(R.id.movie_poster_title_tv)).setText(s.getTitle());

                    if (!s.getViewCount().equals("0")) {
                        ((TextView)view.findViewById(R.id.movie_poster_view_count_tv)).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.movie_poster_view_count_iv).setVisibility(View.VISIBLE);
                        String viewCount = ContentHelper.formatLongViewCount(Double.valueOf(s.getViewCount()).longValue());
                        ((TextView)view.findViewById(R.id.movie_poster_view_count_tv)).setText(viewCount);
                    } else {
                        ((TextView)view.findViewById(R.id.movie_poster_view_count_tv)).setVisibility(View.GONE);
                        view.findViewById(R.id.movie_poster_view_count_iv).setVisibility(View.GONE);
                    }

                    view.findViewById(R.id.movie_length_container).setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * viewType is the value from getItemViewType. 2 inflates the content layout for renderType, -2
     * inflates retry_item with a TextViewHolder, and anything else, such as the -1 loading row,
     * inflates progress_item with a ProgressViewHolder.
     */
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        if (viewType == 2) {
            if (renderType == 1) {
                view = layoutInflater.inflate(R.layout.video_items, viewGroup, false);
            } else {
                view = layoutInflater.inflate(R.layout.movie_poster_items, viewGroup, false);
            }
            return new ItemViewHolder(view);

        } else if (viewType == -2) {

            view = layoutInflater.inflate(R.layout.retry_item, viewGroup, false);
            return new TextViewHolder(view);

        } else {

            view = layoutInflater.inflate(R.layout.progress_item, viewGroup, false);
            return new ProgressViewHolder(view);

        }

    }

    /**
     * Holds its own reference to the row root, which is the same view handed to the base class.
     * onBindViewHolder reads it.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Holder for the loading row. ButterKnife.bind fills progressWheel through the matching
     * binding class.
     */
    static class ProgressViewHolder extends ItemViewHolder {
        @BindView(R.id.progress_wheel)
        ProgressWheel progressWheel;

        ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the retry row. ButterKnife.bind fills textView with the layout's retry_text view.
     */
    static class TextViewHolder extends ItemViewHolder {
        @BindView(R.id.retry_text)
        TextView textView;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
