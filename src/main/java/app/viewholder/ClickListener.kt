/*
 * Dispatches one click to one of three handlers chosen by kind. It casts target and data to the
 * types that branch expects, so mismatched arguments throw ClassCastException. Kind 0 notifies the
 * episode listener of a ConstraintViewHolder, kind 1 calls a search holder's callback with the
 * item and position, and any other kind sends a long click with a banner.
 */
package app.viewholder

import android.view.View
import app.editorial.component.Banner
import app.epg.EpgByDescriptorLiveStructItem
import net.jalvatec.features.kid.home.KidsHomeListener
import search2.SearchItem
import searchui.SearchItemHolder

// kind selects which click action this listener performs
class ClickListener(
  val target: Any?,
  val position: Int,
  val kind: Int,
  val data: Any?,
) : View.OnClickListener {

  override fun onClick(view: View?) {

    when (kind) {
      0 -> {
        val epgLiveItem = target as EpgByDescriptorLiveStructItem
        val listener = (data as ConstraintViewHolder).listener
        // A null expansion state does nothing, true only retries, and false retries and then
        // scrolls to the same position.
        when (epgLiveItem.isExpanded) {
          null -> {}
          true -> listener?.onRetry(position)
          false -> {
            listener?.onRetry(position)
            listener?.scrollToPosition(position)
          }
        }
      }

      1 -> {
        val searchItemHolder = target as SearchItemHolder
        val item = data as SearchItem
        searchItemHolder.callback?.invoke(item, position)
      }
      else -> {
        val callback = target as KidsHomeListener?
        callback?.onEpisodeLongClick(data as Banner?, position)
      }
    }
  }
}
