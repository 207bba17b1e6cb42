/*
 * Adapter for a horizontal row of avatar images, fed by an AsyncListDiffer, so its items change
 * only through differ.submitList. Each holder loads its item's image by url, sends taps to
 * itemCallback and listener, and shows a selection marker set by selectedPosition and isExpanded,
 * which the caller sets before notifyItemChanged.
 */
package avatar.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import avatar.AvatarItemsDiffCallback
import bindings.AvatarChildRowBinding
import app.callback.StringConsumer
import co.cytadex.general.tools.buildHttpsUrl
import co.cytadex.image.loadDrawable
import com.jalvatec.kmp.profile.data.model.AvatarItems
import ui.extensions.makeInvisible
import ui.extensions.show2 as show
import ui.holder2.ChildRowCallbacks
import ui.holder2.PosterViewHolder
import app.util.view.ViewInflater
import androidx.viewbinding.ViewBindings
import net.jalvatec.R

class AvatarChildAdapter(
    val listener: StringConsumer,
    val itemCallback: ChildRowCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, even the selected item hides its marker.
     */
    var isExpanded = false
    /**
     * Index of the selected item; NO_POSITION matches no row, so every marker stays hidden.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    val differ = AsyncListDiffer<AvatarItems>(this, AvatarItemsDiffCallback())

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.avatar_child_row_item, parent, false)
        // Tracks which required view is being looked up, so the exception below names the one that
        // was not found.
        var missingId = R.id.avatar
        val avatar = ViewBindings.findChildViewById<android.view.View>(view, R.id.avatar) as ImageView?
        if (avatar != null) {
            missingId = R.id.avatar_selected
            val avatarSelected = ViewBindings.findChildViewById<android.view.View>(view, R.id.avatar_selected) as ImageView?
            if (avatarSelected != null) {
                val binding = AvatarChildRowBinding(view as ConstraintLayout, avatar, avatarSelected, 1)
                return PosterViewHolder(
                    binding = binding,
                    onClick = listener,
                    onLongClick = { itemCallback.onPosterLongClicked(it) },
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = differ.currentList[position]
        (holder as PosterViewHolder).apply {
            binding.avatar.loadDrawable(
                "/avatar/image/${current.url}".buildHttpsUrl(),
                R.drawable.ic_human_secondary_19_5pp,
                R.drawable.ic_human_secondary_19_5pp
            )
            // Reads bindingAdapterPosition at tap time instead of the captured position, and
            // ignores taps while it is NO_POSITION; the position goes to itemCallback first, then
            // the url goes to listener.
            binding.avatar.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                    onLongClick(it)
                    onClick.accept(current.url)
                }
            }
            val avatarSelected = binding.avatarSelected as ImageView
            // The marker shows only for the selected item when not expanded: with selectedPosition
            // 2 and isExpanded false, row 2 shows it and all others hide it; with isExpanded true,
            // row 2 hides it too.
            if (selectedPosition == position && isExpanded) {
                avatarSelected.makeInvisible()
            } else if (selectedPosition == position) {
                avatarSelected.show()
            } else {
                avatarSelected.makeInvisible()
            }
        }
    }
}
