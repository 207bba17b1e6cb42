/*
 * Shows kid-home episodes in a list diffed by KidHomeDiffCallback: each row gets an image and a
 * title, and a tap reports the episode and its position to the listener. The corner radius is read
 * from resources when the adapter is attached and cleared on detach. Each view holder keeps the
 * radius value current when it was created, and binding uses that copy.
 */
package kids.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.VodEpisode
import app.recycler.BaseListAdapter
import features.kidhome.list.KidHomeDiffCallback
import co.cytadex.image.loadImage
import net.jalvatec.R
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.binding.EpisodeItemBinding
import androidx.recyclerview.widget.DiffUtil

class KidEpisodeAdapter(

    private val homeHandler: KidsHomeListener

) : BaseListAdapter<VodEpisode, KidEpisodeViewHolder>(KidHomeDiffCallback()) {



    /**
     * Stays null until the adapter is attached, so holders created before then carry a null
     * radius.
     */
    private var imageRadius: Int? = null



    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {

        super.onAttachedToRecyclerView(recyclerView)

        // getDimension gives pixels as a float; toInt drops the fraction.
        imageRadius = recyclerView.resources.getDimension(R.dimen._wpp0_6).toInt()

    }



    /**
     * The row's item comes from currentList at bind time, but the click handler reads
     * bindingAdapterPosition when tapped, so later moves are reported correctly.
     */
    override fun onBindViewHolder(holder: KidEpisodeViewHolder, position: Int) {

        val viewHolder = holder as KidEpisodeViewHolder

        val item = currentList[position] as VodEpisode

        with(viewHolder.binding) {

            with(image as ImageView){
                // A null radius falls back to 0.
                loadImage(item.imagePath, R.drawable.ic_placeholder_2_3_white, viewHolder.imageRadius?:0)
            }
            (title as TextView).text=item.title

            (viewHolder.binding.rootView as LinearLayout).setOnClickListener(

                { homeHandler.onCategoryClick(item, viewHolder.bindingAdapterPosition) }

            )

        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KidEpisodeViewHolder {

        val rootView = LayoutInflater.from(parent.context).inflate(

            R.layout.item_inner_vod_episode_normal_kids, parent, false

        )

        // Id of the child view checked last, reported when it is missing
        var missingId = R.id.img_banner

        val image: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(rootView, R.id.img_banner)

        if (image != null) {

            missingId = R.id.txt_title

            val title: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, R.id.txt_title)

            if (title != null) {

                val layout = rootView as LinearLayout

                return KidEpisodeViewHolder(

                    binding = EpisodeItemBinding(layout, image, title, 2),imageRadius = imageRadius

                )

            }

        }

        // Names the last id checked: img_banner when the image is missing, txt_title when only the
        // title is.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))

    }



    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {

        // Holders already created keep their own copy of the radius.
        imageRadius = null

        inflater = null



    }



}
