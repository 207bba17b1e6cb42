/*
 * Lists kids' episodes as image-and-title rows. onCreateViewHolder inflates the row and checks
 * that four child views exist before it builds an AvatarChildRowBinding. onBindViewHolder loads a
 * center-cropped thumbnail, sets the title and sends a tap on the whole row to
 * homeListener.onShowMoreClick with that episode.
 */
package app.kids.episode2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.editorial.component.EditorialEpisode
import app.kids.binding.AvatarChildRowBinding
import listadapter.ImageTextDiffCallback
import app.recycler.BaseListAdapter
import co.cytadex.image.loadCenterCropImage
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import net.jalvatec.features.kid.home.KidsHomeListener

class KidsEpisodeAdapter(val homeListener: KidsHomeListener) :
    BaseListAdapter<EditorialEpisode, KidsEpisodeViewHolder>(ImageTextDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): KidsEpisodeViewHolder {
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        val root = inflater.inflate(R.layout.item_inner_episode_normal_kids, parent, false)
        // missingId starts at the image's id and moves to whichever later view is found absent, so
        // the thrown message names the first missing view. For example, with image and duration
        // present but subtitle absent, it ends as txt_subtitle.
        var missingId = R.id.img_vod_episode
        val image = ViewBindings.findChildViewById<android.view.View>(root, R.id.img_vod_episode) as ImageView?
        if (image != null) {
            val layout = root as LinearLayout
            // The duration and subtitle views are only checked for presence, and neither is kept
            // in the binding.
            if (ViewBindings.findChildViewById<android.view.View>(root, R.id.txt_duration) as TextView? != null) {
                if (ViewBindings.findChildViewById<android.view.View>(root, R.id.txt_subtitle) as TextView? != null) {
                    val title = ViewBindings.findChildViewById<android.view.View>(root, R.id.txt_vod_episode_title) as TextView?
                    if (title != null) {
                        val binding = AvatarChildRowBinding(layout, image, title, 0)
                        return KidsEpisodeViewHolder(binding)
                    }
                    missingId = R.id.txt_vod_episode_title
                } else {
                    missingId = R.id.txt_subtitle
                }
            } else {
                missingId = R.id.txt_duration
            }
        }
        // Reached whenever any check fails; getResourceName turns the id into its full resource
        // name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId),
        )
    }

    override fun onBindViewHolder(
        holder: KidsEpisodeViewHolder,
        position: Int,
    ) {
        val item = currentList[position]
        val binding = holder.binding

        val episodeSquareImageThumbnailSize =
            binding.root.context.resources.getDimension(R.dimen._wpp0_3).toInt()
        binding.image.loadCenterCropImage(
            item.imageUrl.orEmpty(),
            episodeSquareImageThumbnailSize,
            placeHolder = R.drawable.ic_placeholder_tw_16_9_white,
            errorPlaceHolder = R.drawable.ic_placeholder_tw_16_9_white,
        )

        binding.title.text = item.title
        binding.root.setOnClickListener(
            { homeListener.onShowMoreClick(item) },
        )
    }
}
