/*
 * Lets DiffUtil match ValbeNixItem rows by subtype. Items of different subtypes never match,
 * titles match by their text, episodes match by contentId, and any two empty items match. Content
 * equality is plain object equality.
 */
package valbenix

import androidx.recyclerview.widget.DiffUtil
import app.kids.season.ValbeNixEmptyItem
import app.kids.season.ValbeNixItem
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixItemTitle
import kotlin.NoWhenBranchMatchedException

class ValbeNixDiffCallback : DiffUtil.ItemCallback<ValbeNixItem>() {
    override fun areItemsTheSame(
        oldItem: ValbeNixItem,
        newItem: ValbeNixItem
    ): Boolean {
        // Dispatches on newItem first and then on oldItem. A newItem of an unlisted subtype throws
        // instead of returning false.
        return when (newItem) {
            is ValbeNixItemTitle -> {
                when (oldItem) {
                    is ValbeNixItemTitle -> {
                        newItem.title == oldItem.title
                    }
                    else -> false
                }
            }
            is ValbeNixEmptyItem -> {
                when (oldItem) {
                    is ValbeNixEmptyItem -> {
                        // Empty items carry no key, so an old empty item and a new one are always
                        // the same row, and the banner row keeps its identity across updates.
                        true
                    }
                    else -> false
                }
            }
            is ValbeNixItemEpisode -> {
                when (oldItem) {
                    is ValbeNixItemEpisode -> {
                        newItem.contentId == oldItem.contentId
                    }
                    else -> false
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun areContentsTheSame(
        oldItem: ValbeNixItem,
        newItem: ValbeNixItem
    ): Boolean {
        return oldItem == newItem
    }
}
