package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import app.session2.SessionDetail

/** The session rows of the login-session screen: one row a session id; a changed selection or loading mark rebinds it. */
class SessionDiffCallback : DiffUtil.ItemCallback<SessionDetail>() {
    override fun areItemsTheSame(oldItem: SessionDetail, newItem: SessionDetail): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SessionDetail, newItem: SessionDetail): Boolean {
        return oldItem == newItem
    }
}
