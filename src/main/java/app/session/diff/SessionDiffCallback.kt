package app.session.diff

import androidx.recyclerview.widget.DiffUtil
import com.jalvatec.kmp.session.data.model.list.Session

/**
 * Diffs Session items, matching items by id and then comparing contents with equals.
 */
class SessionDiffCallback : DiffUtil.ItemCallback<Session>() {
    override fun areItemsTheSame(oldItem: Session, newItem: Session): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Items with the same id still differ here if equals finds any difference.
     */
    override fun areContentsTheSame(oldItem: Session, newItem: Session): Boolean {
        return oldItem == newItem
    }
}
