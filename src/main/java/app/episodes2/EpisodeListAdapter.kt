/*
 * Displays a mixed list of episode rows, tag and descriptor headers, a "see more" footer and an
 * empty state in a RecyclerView, with BaseListAdapter diffing list updates through
 * EpisodeDiffCallback. Each item's class is mapped to an integer view type. onCreateViewHolder
 * turns that type into a layout, looks up the required child views and wraps them in a matching
 * holder. onBindViewHolder then casts the holder back to that kind and fills it from the item. The
 * two spacing values are read when the adapter is attached and cleared, together with inflater,
 * when it is detached, so holders built while detached get 0 spacing.
 */
package app.episodes2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.ChannelEpisodesBinding
import app.data.ChannelEpisodesFooterBinding
import app.data.EmptyStateBinding
import app.data.EpgByDescriptorHeaderBinding
import app.data.EpgByDescriptorBinding
import app.data.ItemEpisodesByTagBinding
import app.data.TagHeaderBinding
import app.epg.EpgByDescriptorLiveStructHeader
import app.epg.EpgByDescriptorLiveStructItem
import app.epg.EpisodeByDateEmptyState
import app.epg.EpisodeByDateFooter
import app.epg.EpisodeByDateItem
import app.epg.EpgListItem as EpisodeByPageItem
import app.epg.EpisodeHeaderItem as EpisodeByTagHeader
import app.epg.EpisodeByTagIdItem
import app.recycler.BaseListAdapter
import app.recycler.BaseViewHolder
import app.viewholder.ButtonViewHolder
import app.viewholder.CardClickListener
import app.viewholder.CardViewHolder
import app.viewholder.ClickListener
import app.viewholder.ConstraintViewHolder
import app.viewholder.EmptyViewHolder
import app.viewholder.GridViewHolder
import app.viewholder.LinearViewHolder
import app.viewholder.PlainViewHolder
import co.cytadex.floatplayer.ui.FragmentClickListener
import co.cytadex.image.loadCenterCropImage
import diff.EpisodeDiffCallback
import episodes.EpisodeActions
import net.jalvatec.R
import saman.zamani.persiandate.PersianDate
import ui.extensions.hide
import ui.extensions.setGradientBackground
import ui.extensions.show2 as show

/**
 * The listener is handed to every holder except the empty-state and descriptor-header holders, and
 * the click listeners set during binding are built from those holders.
 */
class EpisodeListAdapter(
    val listener: EpisodeActions
) : BaseListAdapter<EpisodeByPageItem, BaseViewHolder>(EpisodeDiffCallback()) {
    companion object {
        /**
         * These values are the only link between getItemViewType and onCreateViewHolder, so each
         * must stay distinct; two equal values would make one branch unreachable and cast the
         * wrong holder at bind time.
         */
        const val TYPE_EPISODE_BY_DATE = 660
        const val TYPE_EPISODE_FOOTER_BY_DATE = 661
        const val TYPE_EMPTY_STATE_BY_DATE = 662
        const val TYPE_EPISODE_BY_TAG_HEADER = 663
        const val TYPE_EPISODE_BY_TAG = 664
        const val TYPE_EPISODE_BY_DESCRIPTOR_HEADER = 665
        const val TYPE_EPISODE_BY_DESCRIPTOR_ITEM = 768


    }


    /**
     * Null until onAttachedToRecyclerView and again after onDetachedFromRecyclerView; it is read
     * only when creating holders, where null falls back to 0.
     */
    var spacingLarge: Int? = null
    var spacingSmall: Int? = null

    /**
     * The when has no else branch, so it compiles only if these seven checks cover every subtype
     * of the list's item type; a new subtype must be added both here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is EpisodeByDateItem -> TYPE_EPISODE_BY_DATE
            is EpisodeByDateFooter -> TYPE_EPISODE_FOOTER_BY_DATE
            is EpisodeByDateEmptyState -> TYPE_EMPTY_STATE_BY_DATE
            is EpisodeByTagHeader -> TYPE_EPISODE_BY_TAG_HEADER
            is EpisodeByTagIdItem -> TYPE_EPISODE_BY_TAG
            is EpgByDescriptorLiveStructHeader -> TYPE_EPISODE_BY_DESCRIPTOR_HEADER
            is EpgByDescriptorLiveStructItem -> TYPE_EPISODE_BY_DESCRIPTOR_ITEM

        }

    }

    /**
     * getDimension returns pixels as a Float and toInt truncates, so a dimension of 12.7px becomes
     * 12.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        spacingLarge =
            recyclerView.resources.getDimension(R.dimen._wpp1_5).toInt()
        spacingSmall =
            recyclerView.resources.getDimension(R.dimen._wpp0_8).toInt()
    }


    /**
     * Each branch casts the holder to the class onCreateViewHolder built for the same view type;
     * if the two mappings disagree, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        when (val item = currentList[position]) {
            is EpisodeByDateItem -> {
                holder as CardViewHolder
                val image = item.episode.imageUrl
                val ePoster: ImageView = holder.binding.imageView
                // A null image URL is passed as an empty string, and the same placeholder drawable
                // is given for both drawable arguments.
                ePoster.loadCenterCropImage(
                    image.orEmpty(),
                    holder.spanCount,
                    R.drawable.ic_placeholder_tw_16_9_black,
                    R.drawable.ic_placeholder_tw_16_9_black,
                )

                val duration = item.episode.readableDuration

                // Both branches set visibility because holders are recycled; without show(), a row
                // reusing a holder whose duration was hidden would keep it hidden.
                if (duration.isEmpty()) {
                    holder.binding.duration.hide()

                } else {
                    holder.binding.duration.show()
                    holder.binding.duration.text = duration


                }

                holder.binding.title.text = item.episode.title
                holder.binding.channelName.text = item.episode.programTitle
                // A null view count becomes empty text so a recycled holder does not keep the
                // previous episode's count.
                holder.binding.viewCount.text = item.episode.viewCountText ?: ""

                holder.binding.time.text = item.episode.startedAtAgoText

                holder.binding.root.apply {
                    setGradientBackground(
                        item.startBackgroundColor,
                        item.endBackgroundColor
                    )

                    // The click listener carries the episode itself, not its position, so a click
                    // reports whatever episode was last bound to this holder.
                    setOnClickListener(
                        CardClickListener(
                            holder,
                            item.episode
                        )
                    )
                }
            }
            //empty
            is EpisodeByDateEmptyState -> {
                // The empty state takes only its background colours from the item; its text comes
                // from the layout.
                holder as EmptyViewHolder
                val view = holder.binding.root
                view.apply {
                    setGradientBackground(
                        item.startBackgroundColor,
                        item.endBackgroundColor
                    )
                }

            }

            //show more
            is EpisodeByDateFooter -> {
                // The footer item supplies both the gradient and the string resource id for the
                // button label.
                holder as ButtonViewHolder
                holder.binding.root.apply {
                    setGradientBackground(
                        item.startBackgroundColor,
                        item.endBackgroundColor
                    )
                }
                holder.binding.button.apply {
                    text =
                        holder.binding.root.resources.getString(item.footerTextButtonResourceId)
                    // Unlike the episode rows, the listener here receives the footer item rather
                    // than an episode.
                    setOnClickListener(
                        CardClickListener(
                            holder,
                            item
                        )
                    )
                }

            }
            is EpisodeByTagHeader -> {
                // Only the header child gets a click listener; the item's own fields are not read
                // here.
                holder as LinearViewHolder

                val headerView = holder.binding.header
                headerView.apply {
                    setOnClickListener(
                        FragmentClickListener(holder, 7)
                    )

                }

            }
            is EpisodeByTagIdItem -> {
                holder as GridViewHolder
                val episode = item.episode
                val date = episode.startedAtAgoText
                val view = episode.viewCountText
                // listOfNotNull drops a missing part, so with a date of "2 days ago" and a null
                // view count the row reads "2 days ago", and with both present it reads "2 days
                // ago • 1.2K".
                val row = listOfNotNull(date, view).joinToString(" • ")
                holder.binding.viewCountAndDate.text = row
                holder.binding.title.text = episode.title ?: ""
                holder.binding.channelName.text = episode.programTitle

                // The whole duration container is hidden, not just the text, so an empty duration
                // leaves no empty badge behind.
                if (episode.readableDuration.isEmpty()) {
                    holder.binding.durationLayout.visibility =
                        View.GONE

                } else {
                    holder.binding.durationLayout.visibility =
                        View.VISIBLE
                }
                holder.binding.duration.text = episode.readableDuration

                holder.binding.poster.loadCenterCropImage(
                    episode.imageUrl.orEmpty(),
                    holder.spanCount,
                    R.drawable.ic_placeholder_tw_16_9_black,
                    R.drawable.ic_placeholder_tw_16_9_black
                )
                holder.binding.itemRoot.setOnClickListener(CardClickListener(holder, episode))
            }
            is EpgByDescriptorLiveStructHeader -> {
                holder as PlainViewHolder
                // The channel name fills the argument of the formatted string resource.
                val string = holder.binding.root.resources.getString(
                    R.string.today_broadcast_program_of,
                    item.channelName
                )

                holder.binding.txtEpgByDescriptorHeader.text = string

            }
            is EpgByDescriptorLiveStructItem -> {
                holder as ConstraintViewHolder
                holder.binding.txtEpgByDescriptor.text = item.title
                val context = holder.binding.rootLayout.context
                // A null start time becomes 0L, so the row shows the clock time for timestamp zero
                // instead of failing.
                val date = PersianDate(item.startTime ?: 0L)
                val builder = StringBuilder()
                val hour = date.hour
                val minute = date.minute
                // Zero-pads hour and minute to two digits
                builder.append(
                    if (hour < 10) "0$hour" else hour,
                    " : ",
                    if (minute < 10) "0$minute" else minute
                )
                // For hour 9 and minute 5 the text is "09 : 05"; for hour 14 and minute 30 it is
                // "14 : 30".
                holder.binding.txtEpgByDescriptorStart.text = builder.toString()
                // isExpanded has three states: true shows the summary with one arrow icon, false
                // hides the summary and shows the other icon, and null hides both. Every branch
                // sets the visibility of each view it touches so recycled holders do not keep the
                // prior state.
                when (item.isExpanded) {
                    true -> {
                        val summary = item.descSummary

                        holder.binding.txtDescSummary.show()
                        holder.binding.txtDescSummary.text = summary ?: ""
                        holder.binding.imgArrowEpg.show()
                        holder.binding.imgArrowEpg.setImageResource(R.drawable.ic_arrow_epg)
                    }

                    false -> {
                        holder.binding.imgArrowEpg.show()
                        holder.binding.txtDescSummary.hide()
                        holder.binding.imgArrowEpg.setImageResource(R.drawable.ic_arrow_down_epg)
                    }
                    null -> {
                        holder.binding.txtDescSummary.hide()
                        holder.binding.imgArrowEpg.hide()
                    }
                }
                // The position passed here is the one at bind time.
                holder.binding.root.setOnClickListener(
                    ClickListener(
                        item,
                        position,
                        0,
                        holder
                    )
                )
            }

            else ->
                throw IllegalArgumentException("Unknown item type at position $position: ${item.javaClass}")
        }
    }


    /**
     * Most branches inflate a layout and look up each required child by id, throwing if one is
     * absent; the holder is built only after every lookup succeeds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_EPISODE_BY_DESCRIPTOR_ITEM -> {
                // When inflater is null, an inflater is taken from the parent's context;
                // attachToRoot is false because the RecyclerView adds the view itself.
                val view = (inflater ?: LayoutInflater.from(parent.context))
                    .inflate(R.layout.item_epg_by_descriptor, parent, false)
                val layout = view as ConstraintLayout
                // missingId is advanced before each lookup, so when the nested checks stop early
                // it holds the id of the first view not found.
                var missingId = R.id.img_epg_by_descriptor_arrow
                val arrow = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.img_epg_by_descriptor_arrow) as ImageView?
                if (arrow != null) {
                    missingId = R.id.txt_epg_by_descriptor
                    val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_epg_by_descriptor) as TextView?
                    if (title != null) {
                        missingId = R.id.txt_epg_by_descriptor_desc_summary
                        val summary =
                            androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_epg_by_descriptor_desc_summary) as TextView?
                        if (summary != null) {
                            missingId = R.id.txt_epg_by_descriptor_start
                            val start = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_epg_by_descriptor_start) as TextView?
                            if (start != null) {
                                val binding = EpgByDescriptorBinding(layout, layout, arrow, title, summary, start, 0)
                                return ConstraintViewHolder(binding, listener)
                            }
                        }
                    }
                }
                // For example, if the arrow exists but the title does not, missingId is
                // txt_epg_by_descriptor and the message names that resource.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            TYPE_EPISODE_BY_DATE -> {
                val view = (inflater ?: LayoutInflater.from(parent.context))
                    .inflate(R.layout.item_channel_episodes, parent, false)
                var missingId = R.id.img_poster
                val poster = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.img_poster) as ImageView?
                if (poster != null) {
                    missingId = R.id.txt_channel_name
                    val channelName = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_channel_name) as TextView?
                    if (channelName != null) {
                        missingId = R.id.txt_duration
                        val duration = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_duration) as TextView?
                        if (duration != null) {
                            missingId = R.id.txt_time
                            val time = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_time) as TextView?
                            if (time != null) {
                                missingId = R.id.txt_title
                                val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                                if (title != null) {
                                    missingId = R.id.txt_view_count
                                    val viewCount = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_view_count) as TextView?
                                    if (viewCount != null) {
                                        val layout = view as ConstraintLayout
                                        val binding = ChannelEpisodesBinding(
                                            layout, poster, channelName, duration, time, title, viewCount
                                        )
                                        // Before the adapter is attached spacingLarge is null, so
                                        // the holder gets 0.
                                        return CardViewHolder(
                                            binding,
                                            listener,
                                            spacingLarge ?: 0
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )

            }

            TYPE_EPISODE_BY_TAG_HEADER -> {
                val view = (inflater ?: LayoutInflater.from(parent.context))
                    .inflate(R.layout.item_episodes_by_tag_id_header, parent, false)
                // The arrow is checked for presence only; TagHeaderBinding receives the root
                // layout and not the arrow view.
                if (androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.img_arrow) as ImageView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.img_arrow)
                    )
                }
                val layout = view as LinearLayout
                LinearViewHolder(
                    TagHeaderBinding(0, layout, layout),
                    listener
                )

            }
            TYPE_EPISODE_BY_TAG -> {
                // This branch inflates through the binding class instead of looking up views by
                // hand, and passes spacingSmall, or 0 when not attached.
                ItemEpisodesByTagBinding.inflate(
                    inflater ?: LayoutInflater.from(parent.context),
                    parent
                ).let {
                    GridViewHolder(
                        it,
                        listener,
                        spacingSmall ?: 0
                    )
                }

            }
            TYPE_EPISODE_BY_DESCRIPTOR_HEADER -> {
                val view = (inflater ?: LayoutInflater.from(parent.context))
                    .inflate(R.layout.item_epg_by_descriptor_header, parent, false)
                val layout = view as LinearLayout
                // Only the header text view is required, and it is the one the bind step writes
                // the formatted channel string into.
                val header = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_epg_by_descriptor_header) as TextView?
                if (header == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.txt_epg_by_descriptor_header)
                    )
                }
                PlainViewHolder(
                    EpgByDescriptorHeaderBinding(1, layout, header)
                )

            }
            TYPE_EPISODE_FOOTER_BY_DATE -> {
                val view = (inflater ?: LayoutInflater.from(parent.context))
                    .inflate(R.layout.item_channel_episodes_footer, parent, false)
                // The button is the view the bind step labels and attaches the click listener to,
                // so its absence fails here rather than at bind time.
                val button = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.btn_episode_see_more) as Button?
                if (button == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_episode_see_more)
                    )
                }
                val layout = view as LinearLayout
                ButtonViewHolder(
                    ChannelEpisodesFooterBinding(0, layout, button), listener
                )
            }
            TYPE_EMPTY_STATE_BY_DATE -> {
                val view = (inflater ?: LayoutInflater.from(parent.context))
                    .inflate(R.layout.item_channel_episodes_empty_state, parent, false)
                // The text view is checked for presence but not passed on; EmptyStateBinding
                // receives only the root layout.
                if (androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_empty_state_archive) as TextView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.txt_empty_state_archive)
                    )
                }
                val layout = view as LinearLayout
                EmptyViewHolder(
                    EmptyStateBinding(layout, 0)
                )
            }

            else ->
                throw IllegalArgumentException("Unknown item type at  $viewType: ${Int::class.java}")
        }
    }


    /**
     * Clearing these means holders created while detached get 0 spacing and a new inflater from
     * the parent's context; reattaching reads the spacing dimensions again in
     * onAttachedToRecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        inflater = null
        spacingLarge = null
        spacingSmall = null

    }


}
