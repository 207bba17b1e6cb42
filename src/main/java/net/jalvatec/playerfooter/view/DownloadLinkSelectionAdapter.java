/*
 * Shows a list of strings as RecyclerView rows, setting each row's single TextView to the string
 * at its position. Each created holder gets one click listener that reports the holder's current
 * adapter position to an optional ItemClickListener. Callers therefore receive an index into the
 * same list they passed in.
 */
package net.jalvatec.playerfooter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.jalvatec.R;

public class DownloadLinkSelectionAdapter extends RecyclerView.Adapter<DownloadLinkSelectionAdapter.BottomSheetHolder> {

    private final List<String> items;
    private ItemClickListener itemClickListener;

    public DownloadLinkSelectionAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public BottomSheetHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_link_selection_item, viewGroup, false);
        final BottomSheetHolder holder = new BottomSheetHolder(itemView);
        // The listener is attached when the holder is created, not when it is bound, so a recycled
        // holder keeps exactly one listener and reads its position at click time.
        holder.itemView.setOnClickListener(view -> {
            handleItemClick(holder, view);
        });
        return holder;
    }

    private void handleItemClick(BottomSheetHolder holder, View view) {
        // NO_POSITION occurs while a holder is being removed or the data is changing. Such clicks
        // are dropped, as is every click made before a listener is set.
        if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(DownloadLinkSelectionAdapter.BottomSheetHolder holder, int position) {
        final String item = items.get(position);
        holder.bottomSheetMenuTitle.setText(item);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class BottomSheetHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_bottom_sheet_options_tv)
        TextView bottomSheetMenuTitle;

        private BottomSheetHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
