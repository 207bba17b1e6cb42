/*
 * Binds a list of messages to RecyclerView rows of layout item_message: subject, send date and an
 * unread mark shown only for unread messages. The adapter keeps the caller's list rather than
 * copying it, so the caller must call a RecyclerView notify method after changing that list. A tap
 * on a row goes to the optional click listener, with the message and the row's current position.
 */
package net.jalvatec.messgeBox.messageList.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.infrastructure.model.message.MessageModel;

/** The message box's rows: subject, send date and the unread mark; a tap hands the message and its row on. */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageHolder> {
    public interface OnItemClickListener {
        void onItemClick(MessageModel messageModel, int position);
    }

    private final List<MessageModel> messages;
    /**
     * May stay null, and taps are then ignored, because the row's click handler checks for it at
     * tap time.
     */
    private OnItemClickListener onItemClickListener;

    public MessageListAdapter(List<MessageModel> messages) {
        this.messages = messages;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        MessageModel message = messages.get(position);
        holder.subjectTv.setText(message.getSubject());
        holder.sendDateTv.setText(message.getSendDate());
        // Both branches set the visibility, so a recycled holder never keeps the mark of the
        // message it showed before.
        holder.unreadMark.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, so it follows inserts and moves made
            // since binding. It can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed.
            if (onItemClickListener != null) onItemClickListener.onItemClick(message, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up the three views once per holder, so binding a recycled row does not search its
     * layout again.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView subjectTv;
        final TextView sendDateTv;
        final View unreadMark;

        MessageHolder(View itemView) {
            super(itemView);
            subjectTv = itemView.findViewById(R.id.subject_tv);
            sendDateTv = itemView.findViewById(R.id.send_date_tv);
            unreadMark = itemView.findViewById(R.id.unread_mark_v);
        }
    }
}
