/*
 * Shows a paged list of Episode or EpisodeItem entries in which an entry with a negative id stands
 * for a placeholder row: -1 for a loading spinner, -2 for a retry message. getItemViewType maps
 * each entry to its id when negative and to 2 otherwise, createHolder turns that type into a
 * layout and holder, and bindHolder fills content rows for either the video layout (renderType 1)
 * or the poster layout (renderType 0). The list changes only through addItem, addItems,
 * removeLastItem and clearItems, each followed by the matching RecyclerView notify call.
 */
package net.jalvatec.infrastructure.generallist.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.data.entity.Episode;
import net.jalvatec.data.entity.EpisodeItem;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.UiHelper;

public class ObjectGridAdapter extends RecyclerView.Adapter {
  /**
   * Receives the entry of any clicked row, placeholder rows included.
   */
  private ItemCallback<Object> listener;
  /**
   * Holds Episode entries when isEpisode is true and EpisodeItem entries otherwise; placeholder
   * entries are appended here like content.
   */
  private List<Object> items = new ArrayList<>();
  private boolean isEpisode;
  /**
   * 1 selects the video row layout and 0 the poster layout; createHolder inflates the poster
   * layout for any value but 1, while bindHolder fills rows only for 1 or 0.
   */
  private int renderType;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because createHolder builds every holder as an ItemViewHolder or a subclass
    // of it.
    bindHolder((ItemViewHolder) viewHolder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  ObjectGridAdapter(ItemCallback<Object> listener, boolean isEpisode, int renderType) {
    this.listener = listener;
    this.isEpisode = isEpisode;
    this.renderType = renderType;
  }

  /**
   * Type 2 gets a content layout chosen by renderType, -2 a retry row, and every other type, -1
   * included, a progress row.
   */
  public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
    ItemViewHolder holder;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view;
    if (viewType == 2) {
      view =
          inflater.inflate(
              (renderType == 1)
                  ? R.layout.video_items
                  : R.layout.movie_poster_items,
              parent,
              false);
      holder = new ItemViewHolder(view);
    }
    else if (viewType == -2) {
      view = inflater.inflate(R.layout.retry_item, parent, false);
      holder = new TextViewHolder(view);
    }
    else {
      view = inflater.inflate(R.layout.progress_item, parent, false);
      holder = new ProgressViewHolder(view);
    }

    return holder;
  }

  @Override
  public int getItemViewType(int position) {
    // negative ids mark placeholder rows (-1 loading, -2 retry), everything else is a content row
    int viewType;
    // Episode lists read getPlayableId and item lists read getId; an id of 37 gives type 2, while
    // -2 stays -2.
    if (isEpisode) {
      viewType =
          ((PlayableEntity) items.get(position)).getPlayableId() < 0
              ? ((PlayableEntity) items.get(position)).getPlayableId()
              : 2;
    }
    else {
      viewType =
          ((EpisodeItem) items.get(position)).getId() < 0 ? ((EpisodeItem) items.get(position)).getId() : 2;
    }
    return viewType;
  }

  private void onItemClick(int position, View itemView) {
    listener.onItemSelected(items.get(position));
  }

  public void bindHolder(ItemViewHolder holder, int position) {
    // Attached before the type check so placeholder rows are clickable too; the fragment's
    // listener treats a click on a -2 row as a retry.
    holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    if (getItemViewType(position) != 2) {
      return;
    }
    View itemView = holder.itemView;
    if (renderType == 1) {
      if (isEpisode) {
        Episode episode = (Episode) items.get(position);
        // Program type 1 puts the program title in the title line and blanks the body; any other
        // type shows the episode title above the program title.
        if (episode.getProgram().getType() != 1) {
          ((TextView)itemView.findViewById(R.id.video_title_tv)).setText(episode.getTitle());
          ((TextView)itemView.findViewById(R.id.video_body_tv)).setText(episode.getProgram().getTitle());
        } else {
          ((TextView)itemView.findViewById(R.id.video_title_tv)).setText(episode.getProgram().getTitle());
          ((TextView)itemView.findViewById(R.id.video_body_tv)).setText("");
        }
        // Broadcast date and duration are filled only when the episode has a title.
        if (episode.getTitle() != null) {

          TextView showTimeTv = itemView.findViewById(R.id.video_show_time_tv);
          // A null or empty date hides the text with INVISIBLE, which keeps its space in the
          // layout.
          if (TextUtils.isEmpty(episode.getBroadcastDate())) {
            showTimeTv.setVisibility(View.INVISIBLE);
          } else {
            showTimeTv.setVisibility(View.VISIBLE);
            // Every "-" in the date text becomes "/".
            showTimeTv.setText(episode.getBroadcastDate().replace("-", "/"));
            // Forces left-to-right so the slash-separated date keeps its order in right-to-left
            // locales; setLayoutDirection only exists from API 17 (JELLY_BEAN_MR1), hence the
            // version check.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
              showTimeTv.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
          }

          ((TextView)itemView.findViewById(R.id.video_length_tv)).setText(episode.getDuration());
        }
        ImageView imageView = itemView.findViewById(R.id.video_image_iv);
        UiHelper.loadImage(episode.getImageUrl(), imageView, 0, 5);
        // Count text and icon are shown or hidden together, and shown only for a positive count.
        if (episode.getViewCount() > 0) {
          itemView.findViewById(R.id.video_view_count_tv).setVisibility(View.VISIBLE);
          itemView.findViewById(R.id.video_view_count_iv).setVisibility(View.VISIBLE);
          ((TextView)itemView.findViewById(R.id.video_view_count_tv))
              .setText(ContentHelper.formatViewCount(episode.getViewCount()));
        } else {
          itemView.findViewById(R.id.video_view_count_tv).setVisibility(View.GONE);
          itemView.findViewById(R.id.video_view_count_iv).setVisibility(View.GONE);
        }
      } else {
        EpisodeItem item = (EpisodeItem) items.get(position);
        ImageView imageView = itemView.findViewById(R.id.video_image_iv);
        UiHelper.loadImage(item.getImageUrl(), imageView, 0, 5);
        TextView textView = itemView.findViewById(R.id.video_title_tv);
        textView.setText(item.getTitle());
        // Item rows hide the length container entirely, so no duration appears for them.
        itemView.findViewById(R.id.video_length_container).setVisibility(View.GONE);
        // The count arrives as text: exactly "0" hides it, other text is parsed as a double and
        // truncated, so "12.7" is formatted as 12, and text that is not a number makes
        // Double.valueOf throw NumberFormatException.
        if (!item.getViewCountText().equals("0")) {
          itemView.findViewById(R.id.video_view_count_tv).setVisibility(View.VISIBLE);
          itemView.findViewById(R.id.video_view_count_iv).setVisibility(View.VISIBLE);
          ((TextView)itemView.findViewById(R.id.video_view_count_tv))
              .setText(ContentHelper.formatViewCount(Long.valueOf(Double.valueOf(item.getViewCountText()).longValue())));
        } else {
          itemView.findViewById(R.id.video_view_count_tv).setVisibility(View.GONE);
          itemView.findViewById(R.id.video_view_count_iv).setVisibility(View.GONE);
        }
      }
    }
    else if (renderType == 0) {

      if (isEpisode) {
        Episode episode = (Episode) items.get(position);
        ImageView imageView = itemView.findViewById(R.id.movie_poster_iv);
        // Episode poster rows use the program's poster and title rather than the episode's own.
        UiHelper.loadImage(episode.getProgram().getPosterUrl(), imageView, 0, 5);
        ((TextView)itemView.findViewById(R.id.movie_poster_title_tv)).setText(episode.getProgram().getTitle());
        if (episode.getViewCount() > 0) {
          itemView.findViewById(R.id.movie_poster_view_count_tv).setVisibility(View.VISIBLE);
          itemView.findViewById(R.id.movie_poster_view_count_iv).setVisibility(View.VISIBLE);
          ((TextView)itemView.findViewById(R.id.movie_poster_view_count_tv))
              .setText(ContentHelper.formatViewCount(episode.getViewCount()));
        } else {
          itemView.findViewById(R.id.movie_poster_view_count_tv).setVisibility(View.GONE);
          itemView.findViewById(R.id.movie_poster_view_count_iv).setVisibility(View.GONE);
        }
        ((TextView)itemView.findViewById(R.id.movie_length_tv)).setText(episode.getDuration());
      } else {
        EpisodeItem item = (EpisodeItem) items.get(position);
        ImageView imageView = itemView.findViewById(R.id.movie_poster_iv);
        UiHelper.loadImage(item.getPosterUrl(), imageView, 0, 5);
        ((TextView)itemView.findViewById(R.id.movie_poster_title_tv)).setText(item.getTitle());
        if (!item.getViewCountText().equals("0")) {
          itemView.findViewById(R.id.movie_poster_view_count_tv).setVisibility(View.VISIBLE);
          itemView.findViewById(R.id.movie_poster_view_count_iv).setVisibility(View.VISIBLE);
          ((TextView)itemView.findViewById(R.id.movie_poster_view_count_tv))
              .setText(ContentHelper.formatViewCount(Long.valueOf(Double.valueOf(item.getViewCountText()).longValue())));
        } else {
          itemView.findViewById(R.id.movie_poster_view_count_tv).setVisibility(View.GONE);
          itemView.findViewById(R.id.movie_poster_view_count_iv).setVisibility(View.GONE);
        }
        // As in the video layout, item rows show no duration.
        itemView.findViewById(R.id.movie_length_container).setVisibility(View.GONE);
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * A null entry is ignored; otherwise it goes at the end, so with 4 entries before, index 4 is
   * reported as inserted.
   */
  void addItem(Object item) {
    if (item == null) return;
    items.add(item);
    notifyItemInserted(items.size() - 1);
  }

  void addItems(List<Object> itemList) {
    if (itemList == null || itemList.isEmpty()) return;
    // Captured before addAll so only the new rows are reported: 10 existing plus 5 new notifies 5
    // insertions starting at index 10; a null or empty list changes nothing.
    int startIndex = items.size();
    items.addAll(itemList);
    notifyItemRangeInserted(startIndex, itemList.size());
  }

  /**
   * Needs a non-empty list, since on an empty one remove(-1) throws IndexOutOfBoundsException.
   * After removal the size equals the removed index: with 6 entries, index 5 is removed and
   * notified.
   */
  void removeLastItem() {
    items.remove(items.size() - 1);
    notifyItemRemoved(items.size());
  }

  /**
   * Every row may change, so the whole data set is invalidated instead of a range.
   */
  void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }

  /**
   * Keeps its own itemView field, which hides the base class field of the same name; both refer to
   * the inflated row view.
   */
  static class ItemViewHolder extends RecyclerView.ViewHolder {
    View itemView;

    ItemViewHolder(View view) {
      super(view);
      this.itemView = view;
    }
  }

  static class ProgressViewHolder extends ItemViewHolder {
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    ProgressViewHolder(View view) {
      super(view);
      // Fills the @BindView progressBar field from the row view as soon as the holder is built.
      ButterKnife.bind(this, view);
    }
  }

  static class TextViewHolder extends ItemViewHolder {
    @BindView(R.id.retry_text) TextView textView;

    TextViewHolder(View view) {
      super(view);
      // Fills the @BindView textView field from the row view as soon as the holder is built.
      ButterKnife.bind(this, view);
    }
  }
}
