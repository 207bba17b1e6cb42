/*
 * Binds a list of programs or program episodes to a RecyclerView, either as list cards with
 * episode details or as grid cards with a program title and picture. getItemViewType uses each
 * entry's id to decide whether it is a real item or a placeholder. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder wires clicks to the shared callback but fills in real
 * items only. mIsEpisode tells which model class the list holds, and mRenderType picks the card
 * layout and which fields are bound.
 */
package net.jalvatec.adapters;

import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.UtilsUi;
import net.jalvatec.callbacks.OnItemClickCallback;
import net.jalvatec.components.TextView;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramEpisode;

public class ObjectGridAdapter
        extends RecyclerView.Adapter<ObjectGridAdapter.ViewHolder> {
    // view types; negative item ids mark progress and retry placeholders
    public static final int VIEW_PROG = -1;
    public static final int VIEW_RETRY = -2;
    /**
     * VIEW_ITEM is positive, so it cannot collide with a placeholder type, since placeholder types
     * are the negative ids themselves.
     */
    public static final int VIEW_ITEM = 2;
    protected Context mContext;
    /**
     * Holds Program objects when mIsEpisode is false and ProgramEpisode objects when it is true,
     * and the casts below depend on that. Placeholder entries sit in the same list with negative
     * ids, so getItemCount counts them as well.
     */
    private List<Object> mVideoList;
    private OnItemClickCallback<Object> mOnItemClickListener;
    private boolean mIsEpisode = false;
    /**
     * 1 selects the list card with episode fields and 0 the grid card with program fields; any
     * other value inflates the grid card but binds only the click listeners.
     */
    private int mRenderType;

    // Constructor for item objects, has boolean parameter to specify it's for programs or episodes
    public ObjectGridAdapter(Context context, List<Object> videoList,
                             OnItemClickCallback<Object> onItemClickListener, boolean flag, int renderType) {
        mContext = context;
        mVideoList = videoList;
        mOnItemClickListener = onItemClickListener;
        mIsEpisode = flag;
        mRenderType = renderType;
    }


    // Provide a new view holder
    // Inflate the Card view from xml
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(
                            (mRenderType == 1 ? R.layout.object_list_card : R.layout.object_grid_card),
                            parent,
                            false
                    );
            vh = new ViewHolder(v);
        }
        // Text view for retry item
        else if (viewType == VIEW_RETRY) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.retry_item, parent, false);
            vh = new ObjectGridAdapter.TextViewHolder(v);
        }
        // Progress view for loading items
        else {
            // Every type other than VIEW_ITEM and VIEW_RETRY lands here, so an id of -1, or any
            // negative id other than -2, gets a progress placeholder.
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_item, parent, false);
            vh = new ObjectGridAdapter.ProgressViewHolder(v);
        }
        return vh;
    }

    /**
     * Returns the entry's own id when it is negative, so placeholder ids double as view types, and
     * VIEW_ITEM otherwise. For example, an episode with id -2 yields VIEW_RETRY and one with id
     * 345 yields VIEW_ITEM; which model class is read depends on mIsEpisode.
     */
    public int getItemViewType(final int position) {
        return !mIsEpisode ? ((Program) mVideoList.get(position)).getId() < 0 ?
                (int) ((Program) mVideoList.get(position)).getId() : VIEW_ITEM :
                (((ProgramEpisode) mVideoList.get(position)).getId() < 0) ?
                        ((ProgramEpisode) mVideoList.get(position)).getId().intValue() :
                        VIEW_ITEM;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,
                                 final int position) {
        // Listeners are attached to every holder, placeholders included, before the view-type
        // check, so tapping a retry or progress row also hands that placeholder entry to the
        // callback.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(mVideoList.get(position));
            }
        });
        holder.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemClickListener.onLongClick(mVideoList.get(position));
                // Returning true consumes the long press, so releasing the press does not also
                // deliver onClick.
                return true;
            }
        });

        // Placeholder layouts lack the card fields looked up below, so binding stops here for
        // them.
        if (getItemViewType(position) != VIEW_ITEM)
            return;

        View view = holder.card;
        // set episode properties
        if (mRenderType == 1) {
            // List mode reads each entry as a ProgramEpisode.
            ProgramEpisode episode = (ProgramEpisode) mVideoList.get(position);
            ((TextView) view.findViewById(R.id.episode_title_row)).setText(
                    episode.program.Title);

            // Singleton programs clear the second line, because a recycled holder would otherwise
            // keep the previous episode's title.
            if (episode.program.IsSingleton != 1)
                ((TextView) view.findViewById(R.id.episode_title2_row)).setText(episode.Title);
            else
                ((TextView) view.findViewById(R.id.episode_title2_row)).setText("");

            if (episode.ShowTime != null) {
                TextView showTime = ((TextView) view.findViewById(R.id.episode_show_time_row));
                // Each hyphen in ShowTime becomes a slash, and the duration in minutes follows
                // after three spaces.
                showTime.setText(
                        episode.ShowTime.replace("-", "/") + "   " + episode.DurationMins
                );
                // setLayoutDirection exists only from API 17; forcing left-to-right keeps the
                // show-time digits and slashes in order inside right-to-left layouts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    showTime.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else
                ((TextView) view.findViewById(R.id.episode_show_time_row)).setText("");

            ImageView imgv = (ImageView) view.findViewById(R.id.episode_pic_row);
            UtilsUi.loadImage(mContext, imgv, episode.PicturePath);

            // Visibility is set in both branches because a recycled card may still carry the state
            // of another episode.
            if (episode.ViewCount == null)
                view.findViewById(R.id.view_count_container_row).setVisibility(View.GONE);
            else {
                view.findViewById(R.id.view_count_container_row).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.episode_view_count_row)).setText(
                        UtilsUi.digitDivider(episode.ViewCount)
                );
            }
        }
        // set program properties
        else if (mRenderType == 0) {
            // With episode data the grid card shows the parent program, and a missing program
            // leaves the card unbound.
            Program program = mIsEpisode ?
                    ((ProgramEpisode) mVideoList.get(position)).getProgram() :
                    (Program) mVideoList.get(position);
            if (program == null)
                return;
            ((TextView) view.findViewById(R.id.program_title)).setText(program.Title);
            ImageView imgv = (ImageView) view.findViewById(R.id.program_picture);
            // Programs taken from episodes use the poster image, and plain programs use their
            // regular picture.
            UtilsUi.loadImage(mContext, imgv, mIsEpisode ?
                    program.PosterPicturePath : program.PicturePath
            );
        }
    }

    // Return the size of your dataset
    @Override
    public int getItemCount() {
        return mVideoList.size();
    }


    /**
     * card is the inflated root for every view type, which lets onBindViewHolder attach listeners
     * without checking the holder's subclass.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View card;

        public ViewHolder(View cardView) {
            super(cardView);
            this.card = cardView;
        }
    }

    /**
     * Holder for loading placeholders, keeping a reference to the layout's progress bar.
     */
    public static class ProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        }
    }

    /**
     * Holder for retry placeholders, keeping a reference to the layout's retry text.
     */
    public static class TextViewHolder extends ViewHolder {
        public TextView mTextView;

        public TextViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.retry_text);
        }
    }
}
