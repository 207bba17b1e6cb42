/*
 * Renders a mixed list of ValbeNixItem values as title rows, episode rows and a nested banner row.
 * getItemViewType maps each item's class to one of three view type constants. onCreateViewHolder
 * inflates the matching layout and checks that its required children exist, and onBindViewHolder
 * casts the holder back to the class created for that item. Item spacing is read from resources
 * when the adapter is attached to a RecyclerView, is used in image loading, and is cleared
 * together with the inflater on detach. Episode clicks reach the optional callback through
 * EpisodeClickListener, with the holder's position at click time.
 */
package valbenix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bannerlist2.NestedBannerViewHolder
import app.data.EpisodeItemBinding2
import app.kids.season.ValbeNixEmptyItem
import app.kids.season.ValbeNixItem
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixItemTitle
import app.recycler.BaseListAdapter
import app.recycler.BaseViewHolder
import kotlin.Unit
import androidx.viewbinding.ViewBindings
import app.ui.adapter.KidsEpisodeViewHolder
import co.cytadex.image.loadCenterCropImage
import com.jalvatec.kmp.productkids.domain.model.Banner
import kotlin.NoWhenBranchMatchedException
import net.jalvatec.R

class ValbeNixAdapter(
    private val bannerClickListener: ((Banner) -> Unit)? = null,
    private val episodeClickListener: ((ValbeNixItemEpisode, Int) -> Unit)? = null,
) :
    BaseListAdapter<ValbeNixItem, BaseViewHolder>(ValbeNixDiffCallback()) {

    /**
     * Set in onAttachedToRecyclerView and cleared on detach; binding treats null as 0.
     */
    private var itemSpacing: Int? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val inflater: LayoutInflater = inflater ?: LayoutInflater.from(parent.context)
        // Each layout is inflated and its required child views are looked up by id
        return when (viewType) {
            // Title rows reuse KidsEpisodeViewHolder, with a binding built from the root and the
            // title view only. The root must be a FrameLayout or the cast throws.
            ITEM_TYPE_EPISODE_TITLE -> {
                val view = inflater.inflate(R.layout.item_kids_collection_title, parent, false)
                val titleView = ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.txt_title)
                    )
                KidsEpisodeViewHolder(
                    EpisodeItemBinding2(view as FrameLayout, titleView as TextView, 0)
                )
            }
            ITEM_TYPE_KIDS_EPISODE -> {
                val view = inflater.inflate(R.layout.item_kids_collection_episode, parent, false)
                // Starts at txt_title, which stays the reported id when every earlier view was
                // found but the title was not.
                var missingId = R.id.txt_title
                // Views are looked up in the order image, playing label, subtitle, title, and the
                // first missing one sets missingId for the throw below. For example, a layout
                // lacking both txt_subtitle and txt_title reports only txt_subtitle.
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.img_banner) as ImageView?
                if (imageView != null) {
                    val root = view as LinearLayout
                    val isPlayingView = ViewBindings.findChildViewById<View>(view, R.id.txt_is_playing) as TextView?
                    if (isPlayingView != null) {
                        val subtitleView = ViewBindings.findChildViewById<View>(view, R.id.txt_subtitle) as TextView?
                        if (subtitleView != null) {
                            val titleView = ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                            if (titleView != null) {
                                // Only the path where all four views exist returns; every other
                                // path falls through to the throw.
                                return KidsEpisodeViewHolder(
                                    EpisodeItemBinding2(root, imageView, isPlayingView, subtitleView, titleView)
                                )
                            }
                        } else {
                            missingId = R.id.txt_subtitle
                        }
                    } else {
                        missingId = R.id.txt_is_playing
                    }
                } else {
                    missingId = R.id.img_banner
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            ITEM_TYPE_RELATED_LIST -> {
                val view = inflater.inflate(R.layout.item_kids_circle_banner, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The banner layout's root must itself be a RecyclerView; it is handed to
                // NestedBannerViewHolder together with the banner callback.
                val recyclerView = view as RecyclerView
                NestedBannerViewHolder(recyclerView, bannerClickListener)
            }
            else -> {
                throw IllegalArgumentException("Unknown item type at  $viewType: ${Int::class.java}")
            }
        }
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder built for that item's view
     * type, so these branches must stay in step with getItemViewType.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val someLine: ValbeNixItem = currentList[position]
        when (someLine) {
            is ValbeNixItemTitle -> {
                val kidsTitleBinding = (holder as KidsEpisodeViewHolder).binding
                val title = kidsTitleBinding.title as TextView
                title.text = someLine.title
            }
            is ValbeNixItemEpisode -> {
                val valbeNixEpisodeHolder = holder as KidsEpisodeViewHolder
                // Before the adapter is attached, or after it is detached, spacing is null and 0
                // is used.
                val itemSpacing = itemSpacing ?: 0
                val placeHolder: Int = R.drawable.ic_placeholder_tw_16_9_white
                val binding = valbeNixEpisodeHolder.binding

                val title = binding.title as TextView
                title.text = someLine.title

                val subtitle = binding.subtitle as TextView
                subtitle.text = someLine.subtitle

                val playingTextView = binding.isPlaying
                // Visibility is set in both cases because the holder may be recycled from an
                // episode that was playing.
                if (someLine.isPlaying) {
                    playingTextView.visibility = View.VISIBLE
                } else {
                    playingTextView.visibility = View.GONE
                }

                val imageView = binding.image as ImageView
                // The same white placeholder is used while loading and on error, and the current
                // spacing goes in as the second argument.
                imageView.loadCenterCropImage(someLine.image, itemSpacing, placeHolder, placeHolder)
                val root = binding.root as LinearLayout
                // The listener is rebuilt on every bind, so it always holds the item currently
                // shown.
                root.setOnClickListener(
                    EpisodeClickListener(
                        episodeClickListener = episodeClickListener,
                        item = someLine,
                        holder = valbeNixEpisodeHolder
                    )
                )
            }
            is ValbeNixEmptyItem -> {
                // The empty item drives the banner row: the nested RecyclerView is attached to the
                // holder's own adapter, and that adapter is given a null list.
                val kidBannerHolder = holder as NestedBannerViewHolder
                kidBannerHolder.recyclerView.adapter = kidBannerHolder.adapter
                kidBannerHolder.adapter.submitList(null)
            }
            else -> {
                throw java.lang.IllegalArgumentException("Unknown item type at position $position: ${someLine.javaClass}")
            }
        }
    }

    /**
     * For example, a ValbeNixItemEpisode yields 1031, which onCreateViewHolder inflates as the
     * episode layout. Any other subtype throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is ValbeNixItemEpisode -> ITEM_TYPE_KIDS_EPISODE
            is ValbeNixItemTitle -> ITEM_TYPE_EPISODE_TITLE
            is ValbeNixEmptyItem -> ITEM_TYPE_RELATED_LIST
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // getDimension returns pixels as a float, which toInt truncates.
        itemSpacing = recyclerView.resources.getDimension(R.dimen._wpp0_8).toInt()
    }

    /**
     * Drops the cached inflater and spacing. A later attach reads the spacing again, and
     * onCreateViewHolder rebuilds the inflater from the parent.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        inflater = null
        itemSpacing = null
    }


    /**
     * Shared by getItemViewType and onCreateViewHolder; the three values only need to differ from
     * one another.
     */
    companion object {
        private const val ITEM_TYPE_KIDS_EPISODE: Int = 1031
        private const val ITEM_TYPE_EPISODE_TITLE: Int = 1030
        private const val ITEM_TYPE_RELATED_LIST: Int = 1032
    }
}

/**
 * Click handler for one episode; it reports the holder's position at click time rather than at
 * bind time.
 */
internal class EpisodeClickListener(
    private val episodeClickListener: ((ValbeNixItemEpisode, Int) -> Unit)?,
    private val item: ValbeNixItemEpisode,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        var position = holder.bindingAdapterPosition
        // bindingAdapterPosition is negative when the holder is no longer bound to an adapter, so
        // such clicks are dropped; a null callback also does nothing.
        if (position >= 0)
            episodeClickListener?.invoke(item, position)
    }
}
