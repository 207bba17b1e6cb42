/*
 * Lists bottom-sheet options, with each row showing an item's text colored by whether it is
 * active, and passes row taps to a listener. Items come in through the constructor and are only
 * read. The listener is set separately and may stay unset. Click handling is attached once per
 * holder in onCreateViewHolder, and it finds the current item from the holder's adapter position
 * at tap time.
 */
package net.jalvatec.infrastructure.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.infrastructure.model.BottomSheetModel;

public class BottomSheetOptionsAdapter extends RecyclerView.Adapter<BottomSheetOptionsAdapter.BottomSheetHolder> {
   private List<BottomSheetModel> items;
   private BottomSheetOptionsAdapter.OnItemClickListener listener;

   public BottomSheetOptionsAdapter(List<BottomSheetModel> items) {
      this.items = items;
   }

   @Override
   public BottomSheetOptionsAdapter.BottomSheetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.bottom_video_options_item, parent, false);
      BottomSheetOptionsAdapter.BottomSheetHolder holder = new BottomSheetOptionsAdapter.BottomSheetHolder(view);
      // The click is set on the container view, not on itemView.
      holder.bottomSheetMenuCl.setOnClickListener((v) -> {
         this.onItemClicked2(holder, v);
      });
      return holder;
   }

   private void onItemClicked2(BottomSheetOptionsAdapter.BottomSheetHolder holder, View v) {
      // Taps are dropped when no listener is set or while the holder has no adapter position, for
      // example during removal.
      if (this.listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
         // The position passed on is the one read at tap time, which can differ from the bind-time
         // position after inserts or moves.
         this.listener.onItemClicked(this.getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
      }

   }

   @Override
   public void onBindViewHolder(BottomSheetOptionsAdapter.BottomSheetHolder holder, int position) {
      BottomSheetModel model = this.getItem(position);
      holder.bottomSheetMenuTitle.setText(model.getItemText());
      // Both branches set a color, because recycled holders keep the previous row's text color.
      if (model.isItemActive()) {
         holder.bottomSheetMenuTitle.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.quite_red));
      } else {
         holder.bottomSheetMenuTitle.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.light_text));
      }

   }

   @Override
   public int getItemCount() {
      // A null list shows as an empty sheet instead of failing.
      return this.items != null ? this.items.size() : 0;
   }

   /**
    * Throws for positions outside 0 to getItemCount()-1, and fails if the list is null.
    */
   public BottomSheetModel getItem(int position) {
      return this.items.get(position);
   }

   public void setOnItemClickListener(BottomSheetOptionsAdapter.OnItemClickListener listener) {
      this.listener = listener;
   }

   public interface OnItemClickListener {
      void onItemClicked(BottomSheetModel bottomSheetModel, int position);
   }

   static class BottomSheetHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.video_bottom_sheet_options_tv)
      TextView bottomSheetMenuTitle;
      @BindView(R.id.video_bottom_sheet_options_cl)
      ConstraintLayout bottomSheetMenuCl;

      private BottomSheetHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }
}
