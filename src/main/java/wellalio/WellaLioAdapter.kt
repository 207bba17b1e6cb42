/*
 * Shows Episode items, each as a row with its poster, title, program title, duration and a meta
 * line. The poster corner radius comes from a dimension read when the adapter is attached to a
 * RecyclerView. Detaching clears that value and the inflater. A tap on a row with an episodeId
 * goes to the EpisodeClickListener.
 */
package wellalio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.ItemEpisodesByTagBinding
import app.recycler.BaseListAdapter
import co.cytadex.image.loadCenterCropImage
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import net.jalvatec.R

class WellaLioAdapter(
    listener: EpisodeClickListener,
) : BaseListAdapter<Episode, EpisodeViewHolder>(EpisodeDiffCallback()) {

    /**
     * Null until attached; rows bound before then get radius 0.
     */
    private var spacing: Int? = null
    private val listener: EpisodeClickListener = listener

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // getDimension returns pixels as a float, and toInt truncates, so 8.7 becomes 8.
        spacing =
            recyclerView.resources.getDimension(R.dimen._wpp0_8).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ItemEpisodesByTagBinding.inflate(
            inflater ?: LayoutInflater.from(parent.context), parent
        )
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        with(holder) {
            val episode = getItem(position)
            binding.poster.loadCenterCropImage(
                url = episode.imageUrl.orEmpty(),
                radius = spacing ?: 0,
                placeHolder = R.drawable.ic_placeholder_tw_16_9_black,
                errorPlaceHolder = R.drawable.ic_placeholder_tw_16_9_black,
            )

            binding.title.text = episode.title ?: ""
            binding.channelName.text = episode.programTitle
            binding.duration.text = episode.readableDuration
            // Joins whichever texts are non-null: both give "a • b", one gives it alone, none
            // gives an empty line.
            binding.viewCountAndDate.text =
                listOfNotNull(episode.startedAtAgoText, episode.viewCountText).joinToString(" • ")

            binding.root.setOnClickListener {
                // No callback for a null episodeId. The position is read at click time, so it
                // reflects moves since binding. A null title is sent as "".
                episode.episodeId?.let { listener.onEpisodeClick(it, episode.title ?: "", holder.bindingAdapterPosition, episode.isClip) }
            }
        }
    }

    /**
     * Clearing both lets the next attach read spacing again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        inflater = null
        spacing = null
    }
}
