/*
 * Shows debug entries as a list that mixes section headers and link rows, and each link row has a
 * copy button. getItemViewType marks entries whose uri type is "title" as -1 and all others as 0.
 * onCreateViewHolder inflates a header or item layout from that code, and onBindViewHolder picks
 * its branch by holder class. Copying puts the entry's uri on the system clipboard, labelled with
 * its tag, and then shows a toast.
 */
package net.jalvatec.infrastructure.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.model.DebugInfoModel;

public class DebugModeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private List<DebugInfoModel> items;

   public DebugModeItemAdapter(List<DebugInfoModel> items) {
      this.items = items;
   }

   @Override
   public int getItemViewType(int position) {
      // Calling equals on the "title" literal also handles a null uri type, which yields 0 and so
      // a link row.
      return !"title".equals(this.items.get(position).getUriType()) ? 0 : -1;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Any code other than -1 yields a link row.
      return viewType == -1 ? new DebugModeItemAdapter.TitleHolder(inflater.inflate(R.layout.debug_mode_header, parent, false)) : new DebugModeItemAdapter.DebugModeItemHolder(inflater.inflate(R.layout.debug_mode_item, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      DebugInfoModel item = this.getItem(position);
      // Each view type maps to exactly one holder class, so checking the class matches the type
      // chosen above.
      if (holder instanceof DebugModeItemAdapter.TitleHolder) {
         ((DebugModeItemAdapter.TitleHolder) holder).title.setText(item.getUriTag());
      } else {
         Context context = holder.itemView.getContext();
         ((DebugModeItemAdapter.DebugModeItemHolder) holder).copyLink.setOnClickListener((view) -> {
            copyToClipboard(context, item, view);
         });
         ((DebugModeItemAdapter.DebugModeItemHolder) holder).linkName.setText(item.getUriTag());
         ((DebugModeItemAdapter.DebugModeItemHolder) holder).linkBody.setText(item.getUri());
      }
   }

   private static void copyToClipboard(Context context, DebugInfoModel item, View view) {
      ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      // The tag becomes the clip label and the uri becomes the copied text.
      ClipData clip = ClipData.newPlainText(item.getUriTag(), item.getUri());
      clipboard.setPrimaryClip(clip);
      UiHelper.showToast(context, context.getString(R.string.copied));
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public DebugInfoModel getItem(int position) {
      return this.items.get(position);
   }

   static class DebugModeItemHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.link_name_tv)
      TextView linkName;
      @BindView(R.id.link_body_tv)
      TextView linkBody;
      @BindView(R.id.copy_link)
      ImageView copyLink;

      DebugModeItemHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   static class TitleHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.debug_mode_title_tv)
      TextView title;

      TitleHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }
}
