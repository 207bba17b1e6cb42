/*
 * Shows a list of episodes as rows, each with a poster, title, program name, duration, time, view
 * count and a play-state indicator. onCreateViewHolder builds each row's binding by hand, looking
 * up every child view and failing fast if one is missing, and wraps it in an EpisodeViewHolder.
 * onBindViewHolder reads the item at the position and fills the row through bindViewHolderCommon,
 * which also wires the row click to onEpisodeClick. A spacing size read on attach is used as the
 * poster's corner radius, and it is cleared on detach together with the inflater.
 */
package app.channel.episodes

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.general.tools.buildDefaultImagePath
import co.cytadex.general.tools.formatCountWithDefault
import co.cytadex.general.tools.formatDuration
import co.cytadex.image.loadCenterCropImage
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import app.data.ItemChannelsEpisodesBinding
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlin.Unit
import net.jalvatec.R
import app.recycler.BaseListAdapter
class EpisodeAdapter(
    private val onEpisodeClick: (Episode, Int) -> Unit,
) : BaseListAdapter<Episode, EpisodeViewHolder>(EpisodeDiffCallback()) {
    /**
     * Null before the adapter is attached and after it is detached; onBindViewHolder then uses 0
     * instead.
     */
    private var itemSpacing: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // toInt truncates a fractional dimension, so for example 7.8 px becomes 7.
        itemSpacing =
            recyclerView.resources.getDimension(R.dimen._wpp1_5).toInt()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EpisodeViewHolder {
        // Uses the inflater held by the base adapter when one is set, otherwise one from the
        // parent's context, so creation still works after onDetachedFromRecyclerView clears it.
        val inflaterInstance = inflater ?: LayoutInflater.from(parent.context)
        val view = inflaterInstance.inflate(R.layout.item_channels_episodes, parent, false)
        // Holds the id of the child currently looked up, reported if it is missing
        var missingId = R.id.img_poster
        // Each lookup first records its id in missingId, so when a view is absent the nesting
        // falls through to the throw below with that id; for example, if txt_time is missing, the
        // first five lookups succeed and the message names txt_time.
        val imgPoster = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.img_poster) as ImageView?
        if (imgPoster != null) {
            missingId = R.id.pb_is_loading
            val pbIsLoading = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.pb_is_loading) as ProgressBar?
            if (pbIsLoading != null) {
                missingId = R.id.txt_channel_name
                val txtChannelName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_channel_name) as TextView?
                if (txtChannelName != null) {
                    missingId = R.id.txt_duration
                    val txtDuration = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_duration) as TextView?
                    if (txtDuration != null) {
                        missingId = R.id.txt_is_playing
                        val txtIsPlaying = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_is_playing) as TextView?
                        if (txtIsPlaying != null) {
                            missingId = R.id.txt_time
                            val txtTime = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_time) as TextView?
                            if (txtTime != null) {
                                missingId = R.id.txt_title
                                val txtTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_title) as TextView?
                                if (txtTitle != null) {
                                    missingId = R.id.txt_view_count
                                    val txtViewCount = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_view_count) as TextView?
                                    if (txtViewCount != null) {
                                        // All eight children were found; the root is cast to
                                        // ConstraintLayout, so a layout whose root is another type
                                        // fails here with a ClassCastException.
                                        val binding =
                                            ItemChannelsEpisodesBinding(
                                                view as ConstraintLayout,
                                                imgPoster,
                                                pbIsLoading,
                                                txtChannelName,
                                                txtDuration,
                                                txtIsPlaying,
                                                txtTime,
                                                txtTitle,
                                                txtViewCount,
                                            )
                                        return EpisodeViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: EpisodeViewHolder,
        position: Int,
    ) {
        val h = holder as EpisodeViewHolder
        val episode = getItem(position)
        // Falls back to 0 when no spacing has been read, that is before attach or after detach.
        val itemSpacing = itemSpacing ?: 0
        bindViewHolderCommon(
            binding = h.binding,
            episode = episode,
            itemSpacing = itemSpacing,
            position = position,
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Both are reset so the next attach reads them again from the new RecyclerView.
        inflater = null
        itemSpacing = null
    }

    private fun bindViewHolderCommon(
        binding: ItemChannelsEpisodesBinding,
        episode: Episode,
        itemSpacing: Int,
        position: Int,
    ) {
        with(binding) {
            // isPlaying takes precedence over isLoading: an episode with both true shows the
            // playing label and hides the spinner. Every branch sets both views, so a recycled row
            // never keeps the previous episode's state.
            if (episode.isPlaying) {
                txtIsPlaying.show()
                pbIsLoading.hide()
            } else if (episode.isLoading) {
                txtIsPlaying.hide()
                pbIsLoading.show()
            } else {
                txtIsPlaying.hide()
                pbIsLoading.hide()
            }
            txtDuration.apply {
                // A null duration hides the label. A non-null duration sets the text and shows it.
                episode.duration?.let { show(); text = it.formatDuration() } ?: hide()
            }
            // The same drawable serves while the image loads and when loading fails.
            val placeholder = R.drawable.ic_placeholder_tw_16_9_black
            imgPoster.loadCenterCropImage(
                url = buildDefaultImagePath("episodeImages", episode.image.orEmpty()),
                radius = itemSpacing,
                placeHolder = placeholder,
                errorPlaceHolder = placeholder,
            )
            txtTitle.text = episode.title
            // A null program sets the text to null, clearing any name left from an earlier row.
            txtChannelName.text = episode.program?.title
            // When this conversion yields null, the view-count label is cleared so it never
            // keeps a previous row's text.
            val viewCount = episode.viewCount
            if (viewCount != null) {
                val count: Int? = viewCount
                txtViewCount.text =
                    if (count != null) {
                        formatCountWithDefault(
                            viewCount = count,
                            term = txtViewCount.context.getString(R.string.view_count),
                        )
                    } else {
                        null
                    }
            } else {
                txtViewCount.text = null
            }
            // A missing clock clears the label rather than leaving another episode's time.
            txtTime.text = episode.clock ?: ""
            // The listener is replaced on every bind and captures this episode and the position
            // passed to this bind.
            root.setOnClickListener { onEpisodeClick.invoke(episode, position) }
        }
    }
}
