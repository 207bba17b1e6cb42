/*
 * Binds VodEpisode items to episode cells that show a title, an image and, when the episode has a
 * part, a season/episode subtitle, and sends each cell's clicks to the AdsCallbacks. The image
 * size is read when the adapter is attached to a RecyclerView, and it is cleared along with the
 * inflater on detach.
 */
package app.vod.episode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.VodEpisode
import app.recycler.BaseListAdapter
import app.recycler.BaseViewHolder
import co.cytadex.image.loadImage
import databinding.ItemInnerVodEpisodeBinding
import features.kidhome.list.KidHomeDiffCallback
import editorial.adapter.AdsCallbacks
import net.jalvatec.R
import ui.extensions.hide

class EpisodeAdapter(val clickListener: AdsCallbacks) :
    BaseListAdapter<VodEpisode, BaseViewHolder>(KidHomeDiffCallback()) {
    var imageSize: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Read once per attach; while this is null, onBindViewHolder passes 0 as the image size.
        imageSize = recyclerView.resources.getDimension(R.dimen._wpp0_6).toInt()

        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Reuses the inflater the base adapter holds, or else takes one from the parent's context.
        val inflater = inflater ?: LayoutInflater.from(parent.context)

        return EpisodeViewHolder(
            ItemInnerVodEpisodeBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates EpisodeViewHolder.
        val episodeHolder = holder as EpisodeViewHolder
        val episode = currentList[position] as VodEpisode
        val imageSize = imageSize
        val serialPart = episode.serialPart
        val binding = episodeHolder.binding
        val title = binding.title
        val subtitle = binding.subtitle

        title.text = episode.title

        binding.image.loadImage(
            episode.imagePath, R.drawable.ic_placeholder_2_3_black, imageSize ?: 0
        )

        if (serialPart != null) {
            val context = binding.rootView.context
            // Set visible explicitly because a recycled cell may have had its subtitle hidden by
            // an earlier bind.
            subtitle.visibility = View.VISIBLE

            subtitle.text = String.format(
                context.getString(R.string.season_episode), episode.serialSeason, serialPart
            )
        } else {
            subtitle.hide()
        }

        // Each bind sets a new listener, which replaces the one left from the item this holder
        // showed before.
        binding.root.setOnClickListener(
            EpisodeClickListener(
                clickListener, episode, episodeHolder
            )
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        imageSize = null
        inflater = null
    }
}
