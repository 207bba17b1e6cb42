/*
 * Grid of channel cards for a RecyclerView, with key-driven selection taken from
 * InputTrackingRecyclerViewAdapter. Each card shows the channel's name and icon, and the card at
 * selectedIndex is highlighted. When showFlipper is set, tapping a card flips it to show live and
 * archive buttons. Otherwise a tap opens the channel: inside a LivePage it tells the page to
 * switch channels and moves the highlight, and elsewhere it starts the channel's live page.
 */
package net.jalvatec.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import net.jalvatec.LivePage;
import net.jalvatec.R;
import net.jalvatec.UtilsUi;
import net.jalvatec.models.Channel;

public class ChannelRecycleGridAdapter extends InputTrackingRecyclerViewAdapter<ChannelRecycleGridAdapter.ViewHolder> {
    private List<Channel> mChannelList;
    protected Context mContext;
    /**
     * Turns card flipping on; the click handler below can switch it off for the rest of the
     * adapter's life.
     */
    private boolean showFlipper;
    /**
     * -1 means that no card is highlighted.
     */
    private int selectedIndex = -1;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View card;
        public ViewHolder(View v){
            super(v);
            card = v;
        }
    }

    public ChannelRecycleGridAdapter(Context context, List<Channel> channelsList, boolean showFlipper) {
        super(context);
        this.mChannelList = channelsList;
        mContext = context;
        this.showFlipper = showFlipper;
    }

    public void setSelectedIndex(int itemIndex){
        this.selectedIndex = itemIndex;
    }

    @Override
    public ChannelRecycleGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.channel_item_grid, parent, false);

        ChannelRecycleGridAdapter.ViewHolder vh = new ChannelRecycleGridAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ChannelRecycleGridAdapter.ViewHolder holder, final int position) {
        final Channel oneChannel = mChannelList.get(position);
        // Every bind sets the background, so a recycled card never keeps an old highlight.
        if(position == selectedIndex)
            holder.card.setBackgroundResource(R.color.white);
        else
            holder.card.setBackgroundResource(R.color.fully_transparent);
        if (oneChannel != null) {
            TextView rowTitle = (TextView) holder.card.findViewById(R.id.channel_title);
            rowTitle.setText(oneChannel.Name);
            UtilsUi.loadImage(mContext, (ImageView) holder.card.findViewById(R.id.channel_icon), oneChannel.IconPath);
            ViewFlipper flipper = ((ViewFlipper) holder.card
                    .findViewById(R.id.viewflipper));
            // A reused card may still show its live/archive face; showNext moves it on from that
            // face before the new channel is shown.
            if (flipper.getCurrentView().getId() == R.id.channel_live_archive_view) {
                flipper.clearAnimation();
                flipper.showNext();
            }

            holder.card.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // A click that arrives while the view is not pressed, such as performClick
                    // from the key listener, clears showFlipper for the whole adapter. That tap
                    // and every later one then open the channel instead of flipping the card.
                    if(!v.isPressed()){
                        showFlipper = false;
                    }
                    if (showFlipper) {
                        flipView(v);
                    } else {
                        // Inside LivePage the tapped position becomes the selection and the grid
                        // rebinds, which moves the white highlight, before the page switches
                        // channel.
                        if(mContext instanceof LivePage){
                            setSelectedIndex(position);
                            notifyDataSetChanged();
                            ((LivePage) mContext).switchChannel(position);
                        }else{
                            mChannelList.get(position).gotoLivePage(mContext);
                        }
                    }
                }
            });

            // The two buttons get listeners only while flipping is on. Each one flips the card
            // again and then opens the archive page or the live page.
            if(showFlipper) {
                holder.card.findViewById(R.id.channel_archive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flipView(holder.card);
                        oneChannel.goToArchivePage(mContext);
                    }
                });

                holder.card.findViewById(R.id.channel_live).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flipView(holder.card);
                        oneChannel.gotoLivePage(mContext);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mChannelList.size();
    }

    /**
     * The grow and shrink animations are set on every call, so the flip animates from either face.
     */
    private void flipView(View view) {
        ViewFlipper channelFlip = ((ViewFlipper) view
                .findViewById(R.id.viewflipper));
        channelFlip.setInAnimation(mContext, R.anim.grow_from_middle);
        channelFlip.setOutAnimation(mContext, R.anim.shrink_to_middle);
        channelFlip.showNext();
    }
}
