/*
 * Base RecyclerView adapter that lets a grid be driven by a D-pad or keyboard. When it is
 * attached, it keeps the RecyclerView and installs a key listener. Left and right move the
 * selected position (mSelectedItem) by one item, up and down move it by one row, and confirm keys
 * become clicks or long clicks on the selected item's view. Subclasses supply the views and
 * binding, and can read or set the selection through the accessors.
 */
package net.jalvatec.adapters;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import net.jalvatec.R;

public abstract class InputTrackingRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Adapter position of the key-selected item; it starts at the first item.
     */
    private int mSelectedItem = 0;
    private Context mContext;
    public InputTrackingRecyclerViewAdapter(Context context) {
        mContext = context;
    }
    private RecyclerView mRecyclerView;


    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;

        // Replaces any key listener already set on the RecyclerView.
        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            // This is the key listener in charge of selection changes
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Handled keys in the ACTION_DOWN event.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isConfirmButton(keyEvent)) { // Deal with the confirm buttons
                        // When a confirm key is held after startTracking was called on its first
                        // down event, a later down event arrives with FLAG_LONG_PRESS, and that
                        // event fires the long click.
                        if ((keyEvent.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
                            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mSelectedItem);
                            if (holder != null)
                                holder.itemView.performLongClick();
                        } else {
                            keyEvent.startTracking();
                        }
                        // Confirm-key down events are always consumed, so the normal click fires
                        // only from the matching up event.
                        return true;
                    } else { // Deal with the DPAD seeking keys

                        // Assumes a GridLayoutManager; an up or down step moves by the span count,
                        // so with 3 columns, down from item 4 goes to item 7.
                        int columnCount = ((GridLayoutManager)mRecyclerView.getLayoutManager()).getSpanCount();

                        if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                            return tryMoveSelection(layoutManager,columnCount);
                        }
                        else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
                            return tryMoveSelection(layoutManager,-columnCount);
                        }
                        else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                            return tryMoveSelection(layoutManager,+1);
                        }
                        else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                            return tryMoveSelection(layoutManager,-1);
                        }
                    }
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // This is where the responsibility for the click of the item should go
                    if (isConfirmButton(keyEvent) && (keyEvent.getFlags() & KeyEvent.FLAG_LONG_PRESS) != KeyEvent.FLAG_LONG_PRESS) {
                        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mSelectedItem);
                        if (holder != null)
                            holder.itemView.performClick();
                        return true;
                    }
                }
                // Keys not handled above return false, so the view or its parents can process
                // them.
                return false;
            }
        });
    }

    /**
     * direction is an item offset: +1 or -1 for right and left, and plus or minus the span count
     * for down and up.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
        int tryGetItem = mSelectedItem + direction;

        // If still within valid bounds, move the selection, notify to redraw, and scroll
        if (tryGetItem >= 0 && tryGetItem < getItemCount()) {
            // Rebinds the old item, then sets dark_red on the new item's view if it is laid out,
            // rebinds that item as well, and scrolls to it.
            notifyItemChanged(mSelectedItem);
            mSelectedItem = tryGetItem;
            View view = lm.findViewByPosition(mSelectedItem);
            if(view != null)
                view.setBackgroundResource(R.color.dark_red);
            notifyItemChanged(mSelectedItem);
            mRecyclerView.smoothScrollToPosition(mSelectedItem);
            return true;
        }

        return false;
    }

    // Utility for determining if the pressed button is a confirm button
    public static boolean isConfirmButton(KeyEvent event) {
        int buttonCode = event.getKeyCode();
        return buttonCode == KeyEvent.KEYCODE_DPAD_CENTER || buttonCode == KeyEvent.KEYCODE_ENTER || buttonCode == KeyEvent.KEYCODE_BUTTON_A;
    }

    public Context getContext() {
        return mContext;
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setSelectedItem(int mSelectedItem) {
        this.mSelectedItem = mSelectedItem;
    }

    public RecyclerView getRecyclerView() {
        return this.mRecyclerView;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder,position);
    }
}
