/*
 * Builds five kinds of rows from a list of IndexedItem entries: a program title, program episodes,
 * a see-more button, recommendation links and plain episodes. g turns each entry's class into a
 * numeric type code. q inflates the layout for that code and wraps it in a holder. o fills the
 * holder from the entry and attaches click handlers that all share listener. o casts each holder
 * to the class q built for the same code, so the three mappings must change together, and
 * EpisodeDiffCallback decides which entries count as the same row.
 */
package ui.episodes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.collection.c_2
import androidx.compose.foundation.gestures.snapping.f_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.ItemEpisodesByTagBinding
import app.data.LinkRowBinding
import app.data.ShowMoreBinding
import app.data.SimpleTextBinding
import app.epg.EpisodeItem
import app.epg.EpisodeOfProgramItem
import app.epg.IndexedItem
import app.epg.ProgramTitleItem
import app.epg.RecommendItem
import app.epg.SeeMoreOfProgramItem
import common.CoreUtils
import app.recycler.BaseListAdapter
import app.recycler.BaseViewHolder
import app.time.DateParser
import app.ui.click.ClickDispatcher
import app.ui.dispatch.ActionClickListener
import app.ui.holders.ButtonItemHolder
import app.ui.holders.EpisodeClickListener
import app.ui.holders.ImageItemHolder
import app.ui.holders.ItemClickListener
import app.ui.holders.LinkItemHolder
import app.ui.holders.PlainItemHolder
import app.ui.holders.PosterItemHolder
import app.ui.listeners.EpisodeActionListener
import co.cytadex.general.tools.buildDefaultImagePath
import co.cytadex.general.tools.formatCount
import co.cytadex.general.tools.formatDuration
import co.cytadex.image.loadCenterCropImage
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import ui.extensions.hide
import ui.extensions.setGradientBackground
import ui.extensions.show2 as show

class EpisodeAdapter(
    listener: FloatEpisodeFragment.EpisodeListener,
) : BaseListAdapter<IndexedItem, BaseViewHolder>(EpisodeDiffCallback()) {

    /**
     * The fragment's EpisodeListener is stored under the EpisodeActionListener type, and every
     * click handler attached in o receives this one object.
     */
    val listener: EpisodeActionListener = listener

    /**
     * Codes 769 to 773 are the only values q accepts. The when has no else branch, so these five
     * classes cover every IndexedItem, and a new subtype will not compile until it gets a code
     * here.
     */
    override fun g(position: Int): Int =
        when (d.f[position]) {
            is ProgramTitleItem -> 769
            is EpisodeOfProgramItem -> 770
            is SeeMoreOfProgramItem -> 771
            is RecommendItem -> 772
            is EpisodeItem -> 773
        }

    /**
     * When inflater is null, the inflater is taken from the parent's context. The hand-built
     * layouts are inflated with attachToRoot false, so parent only supplies layout parameters and
     * the row is not attached here.
     */
    override fun q(parent: ViewGroup, viewType: Int): BaseViewHolder {

        return when (viewType) {
            769 -> {
                val view = (inflater ?: LayoutInflater.from(parent.context))
                    .inflate(R.layout.item_episodes_of_program_title, parent, false)
                // The title text view is required, and if it is absent the exception message gives
                // the missing id's resource name.
                val textView = ViewBindings.findChildViewById<View>(view, R.id.txt_title_episodes) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.txt_title_episodes)
                    )
                // The layout's root must be a LinearLayout, otherwise this cast throws
                // ClassCastException.
                val layout = view as LinearLayout
                PlainItemHolder(
                    SimpleTextBinding(layout, textView, 0)
                )
            }

            // Program episodes and plain episodes (code 773) use the same ItemEpisodesByTag layout
            // but get different holder classes, and o relies on that difference when it casts.
            770 -> {
                ImageItemHolder(
                    ItemEpisodesByTagBinding.inflate(
                        inflater ?: LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            771 -> {
                val view = (inflater ?: LayoutInflater.from(parent.context))
                    .inflate(R.layout.item_show_more, parent, false)
                // id of the first child view that could not be found
                var missingId = R.id.btn_episode_see_more
                // Lookups run in order, so if both views are absent the error names
                // btn_episode_see_more; missingId moves to pb_loading only after the button has
                // been found.
                val button = ViewBindings.findChildViewById<View>(view, R.id.btn_episode_see_more) as Button?
                if (button != null) {
                    missingId = R.id.pb_loading
                    val progressBar = ViewBindings.findChildViewById<View>(view, R.id.pb_loading) as ProgressBar?
                    if (progressBar != null) {
                        // The ConstraintLayout root fills two of the four binding slots.
                        val layout = view as ConstraintLayout
                        return ButtonItemHolder(
                            ShowMoreBinding(layout, button, progressBar, layout)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            772 -> {
                val view = (inflater ?: LayoutInflater.from(parent.context))
                    .inflate(R.layout.item_recommand_by_title, parent, false)
                // id of the first child view that could not be found
                var missingId = R.id.img_arrow
                // img_arrow is only checked for presence and is not kept in the binding; a missing
                // title becomes the reported id only once the arrow has been found.
                if ((ViewBindings.findChildViewById<View>(view, R.id.img_arrow) as ImageView?) != null) {
                    // The LinearLayout root fills the first two slots of LinkRowBinding, next to
                    // the title view.
                    val layout = view as LinearLayout
                    val titleView = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                    if (titleView != null) {
                        return LinkItemHolder(
                            LinkRowBinding(layout, layout, titleView, 0)
                        )
                    }
                    missingId = R.id.title
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            773 -> {
                PosterItemHolder(
                    ItemEpisodesByTagBinding.inflate(
                        inflater ?: LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            else -> throw IllegalArgumentException("Unknown item type at  $viewType: ${Int::class.java}")
        }
    }

    /**
     * Fills the holder that q built for this position's code, and each branch casts to exactly one
     * holder class. Every text is set again on each bind, with null titles written as empty
     * strings, because a reused holder keeps whatever the previous row left in it.
     */
    override fun o(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder
        // One 16:9 drawable serves as both the loading placeholder and the error image for
        // posters.
        val posterIcon = R.drawable.ic_placeholder_tw_16_9_black
        val model = d.f[position]

        when (model) {
            is ProgramTitleItem -> {
                (viewHolder as PlainItemHolder).binding.run {
                    root.resources.run {
                        // A null title is replaced by an empty string before it is formatted into
                        // episode_program_title.
                        textView.text = getString(R.string.episode_program_title, model.title ?: "")
                    }
                    root.setGradientBackground(model.startBackgroundColor, model.endBackgroundColor)
                }
            }

            is EpisodeOfProgramItem -> {
                (viewHolder as ImageItemHolder).binding.run {
                    val resources = root.context.resources
                    // views is null whenever c_2.q yields null for the view count. duration is
                    // null when the episode or its duration is missing, and the same null check
                    // sets the duration view's visibility below.
                    val (views, duration) = Pair(
                        c_2.q(model.episode?.viewCount)?.let {
                            formatCount(
                                viewCount = it, replacement = resources
                                    .getString(R.string.view_count)
                            )
                        },
                        model.episode?.duration?.formatDuration()
                    )

                    val date = DateParser.parse(model.episode?.startedAt)
                    // getDimension returns pixels and toInt truncates, so 120.7 becomes a
                    // 120-pixel target width for the image load.
                    val posterWidth = resources.getDimension(R.dimen._wpp0_8).toInt()

                    title.text = model.episode?.title ?: ""
                    channelName.text = model.episode?.program?.title ?: ""

                    this.duration.apply {
                        text = duration
                        // The view uses GONE rather than INVISIBLE, so an episode without a
                        // duration leaves no empty gap.
                        visibility = if (model.episode?.duration != null) View.VISIBLE else View.GONE
                    }

                    poster.loadCenterCropImage(
                        path = buildDefaultImagePath("episodeImages", model.episode?.image),
                        targetWidth = posterWidth,
                        placeholderId = posterIcon,
                        errorHolderId = posterIcon,
                    )

                    // Only an explicit true shows the playing label; both false and a null episode
                    // hide it.
                    playingLabel.visibility =
                        if (model.episode?.isPlaying == true) View.VISIBLE else View.GONE

                    // When DateParser.parse returns null the date part becomes an empty string,
                    // and views may still be null when passed on.
                    viewCountAndDate.text = f_2.p(
                        date?.let { CoreUtils.formatTime(viewCountAndDate, it.time) } ?: "",
                        views
                    )

                    // The handler captures the shared listener, this item, this holder and the
                    // constant 1.
                    container.setOnClickListener(
                        ClickDispatcher(
                            listener,
                            model,
                            viewHolder,
                            1
                        )
                    )

                    // Only program episodes set a gradient on the container; the plain episode
                    // branch skips this call.
                    container.setGradientBackground(
                        model.startBackgroundColor,
                        model.endBackgroundColor
                    )
                }
                return

            }

            is SeeMoreOfProgramItem -> {
                (viewHolder as ButtonItemHolder).binding.run {
                    // The handler gets this whole binding rather than the item, so it can reach
                    // this row's own views.
                    this.button.setOnClickListener(
                        ActionClickListener(3, listener, this)
                    )
                    this.rootLayout.setGradientBackground(
                        model.startBackgroundColor,
                        model.endBackgroundColor
                    )
                    // Every bind resets the row to its idle look: button visible, progress bar
                    // hidden, label set to seeMore. Without this, a reused holder whose button or
                    // progress bar was changed after an earlier bind would keep that state.
                    with(this.button) {
                        show()
                        this@run.progressBar.hide()
                        this.text = with(this@run.root) { resources.getString(R.string.seeMore) }
                    }
                }
            }

            is RecommendItem -> {
                (viewHolder as LinkItemHolder).binding.run {
                    this.second.text = model.title ?: ""
                    // Clicks are taken on the first binding slot, not on the title view, and the
                    // handler receives the constant 0 and the item.
                    this.first.setOnClickListener(ItemClickListener(0, listener, model))
                }
            }

            is EpisodeItem -> {
                (viewHolder as PosterItemHolder).binding.run {
                    // The steps match the EpisodeOfProgramItem branch, except that no gradient is
                    // set and the click handler also receives the episode.
                    val resources = root.context.resources
                    val (views, duration) = Pair(
                        c_2.q(model.episode?.viewCount)?.let {
                            formatCount(
                                viewCount = it, replacement = resources
                                    .getString(R.string.view_count)
                            )
                        },
                        model.episode?.duration?.formatDuration()
                    )

                    val date = DateParser.parse(model.episode?.startedAt)
                    val posterWidth = resources.getDimension(R.dimen._wpp0_8).toInt()

                    title.text = model.episode?.title ?: ""
                    channelName.text = model.episode?.program?.title ?: ""

                    this.duration.apply {
                        text = duration
                        visibility = if (model.episode?.duration != null) View.VISIBLE else View.GONE
                    }

                    poster.loadCenterCropImage(
                        path = buildDefaultImagePath("episodeImages", model.episode?.image),
                        targetWidth = posterWidth,
                        placeholderId = posterIcon,
                        errorHolderId = posterIcon,
                    )

                    playingLabel.visibility =
                        if (model.episode?.isPlaying == true) View.VISIBLE else View.GONE

                    viewCountAndDate.text = f_2.p(
                        date?.let { CoreUtils.formatTime(viewCountAndDate, it.time) } ?: "",
                        views
                    )

                    container.setOnClickListener(
                        EpisodeClickListener(
                            listener, model, viewHolder, model.episode
                        )
                    )
                }
                return
            }
        }
    }
}
