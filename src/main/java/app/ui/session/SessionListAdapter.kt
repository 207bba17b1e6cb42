/*
 * Shows SessionDetail rows in a RecyclerView, with ListAdapter computing updates through
 * SessionDiffCallback. Each bind fills date, device name, loading state and icon from the item. It
 * also attaches a new click listener that passes the session's jwtId and the holder's position to
 * the supplied callback. Recycling clears that listener and the icon again.
 */
package app.ui.session

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.session2.SessionDetail
import app.ui.diff.SessionDiffCallback
import net.jalvatec.databinding.ItemSessionBinding
import net.jalvatec.features.session.loginsession.SessionSelectListener

class SessionListAdapter(
    onSessionSelected: SessionSelectListener
) : ListAdapter<SessionDetail, SessionViewHolder>(SessionDiffCallback()) {
    val onSessionSelected: (String, Int) -> Unit = onSessionSelected

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LayoutInflater.from(recyclerView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewRecycled(holder: SessionViewHolder) {
        super.onViewRecycled(holder)
        with(holder.binding) {
            // Clearing the listener and drawable keeps a recycled row from reporting or showing
            // the previous session.
            root.setOnClickListener(null)
            icSession.setImageDrawable(null)
        }
    }

    class SessionClickListener(
        private val listener: (String, Int) -> Unit,
        private val itemDetail: SessionDetail,
        private val holder: SessionViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Position is read from the holder at click time, not captured at bind.
            listener(
                itemDetail.jwtId,
                holder.position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val binding = ItemSessionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SessionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        val current = getItem(position)
        holder.binding.apply {
            txtSessionDate.text = current.lastActivity
            txtSessionDevice.text = current.sessionName
            // The spinner and forward arrow never show together: isLoading picks exactly one of
            // them.
            pbItemSessionLoading.isVisible = current.isLoading
            imgSessionForward.isVisible = !current.isLoading
            root.setOnClickListener(SessionClickListener(onSessionSelected, current, holder))
            // A null icon passes resource id 0.
            icSession.setImageResource(current.icon ?: 0)
        }
    }
}
