/*
 * Shows a tag's feed as a mixed list. getItemViewType maps each FeedItem subtype to a number,
 * onCreateViewHolder inflates the matching layout and wraps the checked child views in a binding
 * and holder, and onBindViewHolder fills that holder from the item at the same position. The
 * numbers in the first two methods must match, because onBindViewHolder casts the holder to the
 * class that the item's type implies. Nested tag and program lists keep their adapters on the
 * holder between binds, and every click goes to the shared AnalyticsListener.
 */
package tagbyid.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsListener
import app.data.EpisodeItemBinding
import app.data.EpisodeItemBinding2
import app.diff.ItemDiffCallback
import app.recycler.BaseListAdapter
import app.recycler.BaseViewHolder
import app.tags.ui.EpisodeViewHolder
import app.tags.ui.ProgramsViewHolder
import app.tags.ui.TitleViewHolder
import co.cytadex.general.tools.buildDefaultImagePath
import co.cytadex.general.tools.formatCountWithDefault
import co.cytadex.general.tools.formatDuration
import co.cytadex.image.loadCenterCropImage
import co.cytadex.television.presentation.fragments.tagbyid.adapter.parent.viewholder.TagsOfTagByIdViewHolder
import app.datetime.PersianDateFormatter
import app.datetime.PersianDateUtils
import kotlinx.datetime.toInstant
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import programlist.ProgramsAdapter
import tag.BannerItem
import tag.EpisodeOfTagById
import tag.FeedItem
import tag.ProgramOfTagById
import tag.TagsOfTagById
import taglist.TagsAdapter
import ui.extensions.hide

internal class TagByIdAdapter(
    private val tagByIdClickListener: AnalyticsListener,
) :
    BaseListAdapter<FeedItem, BaseViewHolder>(ItemDiffCallback()) {

    /**
     * These four constants are the only keys onCreateViewHolder accepts; any other value reaches
     * its else branch and throws, so a new FeedItem subtype needs a number in both methods.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TagsOfTagById -> 774
            is ProgramOfTagById -> 775
            is BannerItem -> 776
            is EpisodeOfTagById -> 777
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            774 -> {
                // Inflated with attachToRoot false because RecyclerView attaches each holder's
                // view itself.
                val view = layoutInflater.inflate(R.layout.item_tags_of_tag_by_id, parent, false)
                // missingId is moved forward before each lookup, so when a lookup returns null the
                // exception names the first child the layout lacks. For example, if the
                // RecyclerView is found but txt_more_tag_of_tag_by_id is not, the message names
                // txt_more_tag_of_tag_by_id.
                var missingId = R.id.rv_tags_of_tag_by_id
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_tags_of_tag_by_id) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.txt_more_tag_of_tag_by_id
                    val txtMore = ViewBindings.findChildViewById<View>(view, R.id.txt_more_tag_of_tag_by_id) as TextView?
                    if (txtMore != null) {
                        missingId = R.id.view_tab_line_bottom
                        val lineBottom = ViewBindings.findChildViewById<View>(view, R.id.view_tab_line_bottom) as View?
                        if (lineBottom != null) {
                            missingId = R.id.view_tab_line_top
                            val lineTop = ViewBindings.findChildViewById<View>(view, R.id.view_tab_line_top) as View?
                            if (lineTop != null) {
                                // The cast expects the layout's top view to be a FrameLayout; any
                                // other root type throws ClassCastException rather than the
                                // missing-view error.
                                val binding = TagsOfTagByIdBinding(view as FrameLayout, recyclerView, txtMore, lineBottom, lineTop)
                                return TagsOfTagByIdViewHolder(binding, tagByIdClickListener)
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            775 -> {
                val view = layoutInflater.inflate(R.layout.item_programs_of_tag_by_id, parent, false)
                var missingId = R.id.rv_programs_of_tag_by_id
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_programs_of_tag_by_id) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.txt_programs_title_tag_by_id
                    // The programs title must exist for the layout to be accepted, but only the
                    // LinearLayout root and the RecyclerView go into the binding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.txt_programs_title_tag_by_id) as TextView?) != null) {
                        val binding = ProgramsOfTagByIdBinding(view as LinearLayout, recyclerView)
                        return ProgramsViewHolder(binding, tagByIdClickListener)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // BannerItem items get the title-only layout and a TitleViewHolder. Unlike the other
            // branches this one does not return, so the holder is the value of the when
            // expression.
            776 -> {
                val view = layoutInflater.inflate(R.layout.item_episode_of_tag_by_id_title, parent, false)
                val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txt_title_episode_of_tag_by_id) as TextView?
                if (txtTitle == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.txt_title_episode_of_tag_by_id)
                    )
                }
                val binding = EpisodeItemBinding2(view as FrameLayout, txtTitle, 0)
                TitleViewHolder(binding, tagByIdClickListener)
            }

            777 -> {
                val view = layoutInflater.inflate(R.layout.item_episode_of_tag_by_id, parent, false)
                var missingId = R.id.img_play
                // img_play must exist for the layout to be accepted, though only the views found
                // after it go into EpisodeItemBinding.
                if ((ViewBindings.findChildViewById<View>(view, R.id.img_play) as ImageView?) != null) {
                    missingId = R.id.img_poster
                    val imgPoster = ViewBindings.findChildViewById<View>(view, R.id.img_poster) as ImageView?
                    if (imgPoster != null) {
                        missingId = R.id.layout_duration
                        val layoutDuration = ViewBindings.findChildViewById<View>(view, R.id.layout_duration) as LinearLayout?
                        if (layoutDuration != null) {
                            // The root is cast in the middle of the chain, so a root that is not a
                            // LinearLayout throws ClassCastException before the later children are
                            // checked.
                            val root = view as LinearLayout
                            missingId = R.id.txt_channel_name
                            val txtChannelName = ViewBindings.findChildViewById<View>(view, R.id.txt_channel_name) as TextView?
                            if (txtChannelName != null) {
                                missingId = R.id.txt_duration
                                val txtDuration = ViewBindings.findChildViewById<View>(view, R.id.txt_duration) as TextView?
                                if (txtDuration != null) {
                                    missingId = R.id.txt_title
                                    val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                                    if (txtTitle != null) {
                                        missingId = R.id.txt_view_count_and_date
                                        val txtViewCountAndDate = ViewBindings.findChildViewById<View>(view, R.id.txt_view_count_and_date) as TextView?
                                        if (txtViewCountAndDate != null) {
                                            // The LinearLayout root fills two of the binding's
                                            // parameters.
                                            val binding = EpisodeItemBinding(
                                                root, imgPoster, layoutDuration, root, txtChannelName, txtDuration,
                                                txtTitle, txtViewCountAndDate
                                            )
                                            return EpisodeViewHolder(binding, tagByIdClickListener)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Any view type other than the four from getItemViewType ends here with
                // IllegalArgumentException.
                throw IllegalArgumentException("Unknown item type at  $viewType: ${Integer.TYPE}")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder

        when (val item = getItem(position)) {
            is TagsOfTagById -> {
                // This cast depends on getItemViewType having routed TagsOfTagById to 774; if the
                // numbers drift apart, it throws ClassCastException.
                val vh = viewHolder as TagsOfTagByIdViewHolder
                vh.tags = item.relatedTags
                val binding = vh.binding
                // A holder builds its TagsAdapter once, from the tags of the first item bound to
                // it. Later binds reattach that same adapter, and only vh.tags is replaced.
                val tagsAdapter = vh.tagsAdapter
                if (tagsAdapter == null) {
                    vh.tagsAdapter = TagsAdapter(item.relatedTags, vh.listener)
                    val recyclerView = binding.recyclerView as RecyclerView
                    recyclerView.setHasFixedSize(true)
                    // With a null itemAnimator, changes in the nested list are not animated.
                    recyclerView.itemAnimator = null
                    recyclerView.adapter = vh.tagsAdapter
                } else {
                    (binding.recyclerView as RecyclerView).adapter = tagsAdapter
                }
                // isExpanded is kept on the holder, so the expanded state survives rebinding that
                // holder.
                if (vh.isExpanded) {
                    vh.expand()
                } else {
                    val recyclerView = binding.recyclerView as RecyclerView
                    // In the collapsed state the holder's linearLayoutManager is reinstalled and
                    // the more link hidden. showMoreIfClipped is posted so it runs from the view's
                    // message queue after binding returns, not during it.
                    recyclerView.layoutManager = vh.linearLayoutManager
                    recyclerView.adapter = vh.tagsAdapter
                    binding.moreView.hide()
                    recyclerView.post { vh.showMoreIfClipped() }
                }
                // The listener is replaced on every bind. Tapping sets isExpanded before
                // expanding, so later binds of this holder take the expanded path.
                binding.moreView.setOnClickListener {
                    vh.isExpanded = true
                    vh.expand()
                }
            }

            is ProgramOfTagById -> {
                val vh = viewHolder as ProgramsViewHolder
                val binding = vh.binding
                vh.items = item.relatedPrograms
                // A new ProgramsAdapter is built when the holder has none yet or the RecyclerView
                // has no adapter; otherwise the existing one is reattached. vh.items is replaced
                // on every bind.
                if (vh.programsAdapter == null || (binding.child as RecyclerView).adapter == null) {
                    vh.programsAdapter = ProgramsAdapter(vh.items, vh.listener)
                }
                (binding.child as RecyclerView).adapter = vh.programsAdapter
            }

            is BannerItem -> {
                val vh = viewHolder as TitleViewHolder
                // Tapping the title passes the banner's tagId to the listener's logError; nothing
                // else is bound for this item.
                vh.binding.txtTitle.setOnClickListener { vh.tagByIdClickListener.logError(item.tagId) }
            }

            is EpisodeOfTagById -> {
                val vh = viewHolder as EpisodeViewHolder
                val placeholder = R.drawable.ic_placeholder_tw_16_9_black
                val duration = item.duration
                val binding = vh.binding
                val viewCountAndDateView = binding.txtViewCountAndDate
                val resources = binding.root.context.resources
                // The poster width in pixels, truncated from the dimension resource and used as
                // the image load width.
                val imageWidth = resources.getDimension(R.dimen._wpp0_8).toInt()
                val viewCount = item.viewCount
                // Count text is produced only for a non-null viewCount, and formatCountWithDefault
                // also receives the localized view_count string.
                val viewCountText = if (viewCount != null) {
                    formatCountWithDefault(viewCount, binding.root.context.getString(R.string.view_count))
                } else {
                    null
                }
                // startedAt is parsed to a local date-time, turned into an instant in
                // PersianDateFormatter.timeZone and formatted relative to its epoch milliseconds.
                // A null startedAt leaves dateText null.
                val date = item.startedAt?.let { PersianDateUtils.parseToLocalDateTime(it) }
                val durationText = duration?.formatDuration()
                val dateText = if (date != null) PersianDateFormatter.formatRelative(date.toInstant(PersianDateFormatter.timeZone).toEpochMilliseconds()) else null
                val title = item.episodeTitle ?: ""
                // Null parts are dropped before joining. With both parts present the text is "date
                // • count", with only a count it is just the count, and with neither it is empty.
                viewCountAndDateView.text = listOfNotNull(dateText, viewCountText).joinToString(" • ")
                binding.txtTitle.text = title
                binding.txtChannelName.text = item.programTitle ?: ""
                binding.txtDuration.text = durationText
                // When duration is null, durationText is null as well, so the text is cleared and
                // its layout hidden.
                binding.layoutDuration.visibility = if (duration != null) View.VISIBLE else View.GONE
                // The path is built under episodeImages from item.image, or from an empty string
                // when image is null. The same placeholder is passed for both of the last two
                // arguments.
                binding.imgPoster.loadCenterCropImage(
                    buildDefaultImagePath("episodeImages", item.image.orEmpty()), imageWidth, placeholder, placeholder
                )
                // The click does nothing when episodeId is null. bindingAdapterPosition is read at
                // click time, so it gives the holder's position at that moment, not at bind.
                binding.root2.setOnClickListener {
                    item.episodeId?.let { vh.tagByIdClickListener.logEvent(it, null, vh.bindingAdapterPosition, item.isClip) }
                }
            }

            else -> throw IllegalArgumentException("Unknown item type at position $position: ${item.javaClass}")
        }
    }
}
