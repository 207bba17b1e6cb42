/*
 * Shows paged VodEpisode items as rows that each carry a title and an image, and a tap is handled
 * by an ItemClickListener built with the navigator, the item and the holder. onCreateViewHolder
 * inflates item_logic_kids, finds its two child views by hand and wraps them, with the root, in
 * the f1_2 that KidHomeViewHolder carries. The image size is read from resources when the adapter
 * is attached to a RecyclerView and cleared on detach, and onBindViewHolder reads it while
 * binding.
 */
package features.kidhome.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.node.f1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.VodEpisode
import co.cytadex.floatplayer.ui.ItemClickListener
import co.cytadex.image.loadImage
import net.jalvatec.R
import net.jalvatec.features.kid.home.KidsHomeListener

class KidHomeAdapter(
    private val navigator: KidsHomeListener,
) : PagingDataAdapter<VodEpisode, KidHomeViewHolder>(KidHomeDiffCallback()) {

    /**
     * Null whenever the adapter isn't attached; onBindViewHolder then passes 0 to loadImage as the
     * size.
     */
    private var imageSize: Int? = null

    override fun onBindViewHolder(holder: KidHomeViewHolder, position: Int) {
        // getItem gives null for a position whose page isn't loaded yet, and nothing is bound to
        // the row in that case.
        getItem(position)?.let { item ->
            val size = imageSize ?: 0
            val binding = holder.binding
            (binding.title as TextView).text = item.title
            (binding.image as ImageView).loadImage(
                item.imagePath,
                R.drawable.ic_placeholder_2_3_white,
                size,
            )
            (binding.rootView as ConstraintLayout).setOnClickListener(
                ItemClickListener(navigator, item, holder, 2),
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): KidHomeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_logic_kids,
            parent,
            false,
        )
        // missingId always names the lookup in progress, so the exception below reports the first
        // absent view: a layout without img_episode reports img_episode and never checks
        // txt_title.
        var missingId = R.id.img_episode
        val image = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.img_episode) as ImageView?
        if (image != null) {
            missingId = R.id.txt_title
            val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_title) as TextView?
            if (title != null) {
                val viewHolder = KidHomeViewHolder(
                    f1_2(view as ConstraintLayout, image, title, 2),
                )

                return viewHolder
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        imageSize = recyclerView.resources.getDimension(
            R.dimen._wpp0_6,
        ).toInt()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        imageSize = null
    }
}
