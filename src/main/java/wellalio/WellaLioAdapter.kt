package wellalio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.gestures.snapping.f_2
import androidx.recyclerview.widget.RecyclerView
import app.data.ItemEpisodesByTagBinding
import app.recycler.BaseListAdapter
import app.ui.holders.EpisodeClickAction
import co.cytadex.image.loadCenterCropImage
import co.cytadex.television.presentation.fragments.episodebytag.WellaLioFragment.ItemActionListener
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import net.jalvatec.R

class WellaLioAdapter(
    listener: ItemActionListener,
) : BaseListAdapter<Episode, EpisodeViewHolder>(EpisodeDiffCallback()) {

    private var spacing: Int? = null
    /**
     * The ItemActionListener passed in is kept as an EpisodeClickListener, which compiles only
     * because it is a subtype.
     */
    private val listener: EpisodeClickListener = listener

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Read once on attach and truncated by toInt(), so 8.7px becomes 8. It is used as the
        // poster corner size.
        spacing =
            recyclerView.resources.getDimension(R.dimen._wpp0_8).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ItemEpisodesByTagBinding.inflate(
            inflater ?: LayoutInflater.from(parent.context), parent, false
        )
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as EpisodeViewHolder) {
            val episode = getItem(position)
            loadCenterCropImage(
                image = binding.poster,
                imageUrl = episode.imageUrl,
                cornerSize = spacing ?: 0,
                placeholder = R.drawable.ic_placeholder_tw_16_9_black,
                errorPlaceholder = R.drawable.ic_placeholder_tw_16_9_black,
            )

            // A null title is shown as an empty string, and the same value goes to the click
            // action.
            binding.title.text = episode.title ?: ""
            binding.channelName.text = episode.programTitle
            binding.duration.text = episode.getReadableDuration()
            binding.viewCountAndDate.text =
                f_2.p(episode.getStartedAtAgoText(), episode.getViewCountText())

            // A new action is built on every bind, carrying the episode and holder that are bound
            // now.
            binding.root.setOnClickListener(
                EpisodeClickAction(
                    episode = episode,
                    listener = listener,
                    title = episode.title ?: "",
                    viewHolder = holder,
                )
            )
        }
    }

    /**
     * Drops the cached inflater and spacing. A later attach reads spacing again, and
     * onCreateViewHolder falls back to the parent's inflater.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        inflater = null
        spacing = null
    }
}
