/*
 * Feeds slide items to the kids slider as an endless carousel. getItemCount reports a hundred
 * copies of the list, and onBindViewHolder maps each position back to one item by modulo. For that
 * item it loads the banner and logo, forwards taps to onItemClick, and shows or hides the gradient
 * from showGradient. onCreateViewHolder inflates the item layout and throws at once if a required
 * view is absent.
 */
package slideradapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.ReplayHolder
import app.editorial.component.Slider2
import app.recycler.BaseListAdapter
import co.cytadex.image.loadImage
import co.cytadex.image.loadImageWithCallbacks
import co.cytadex.slider.Slider
import net.jalvatec.R
import ui.extensions.hide

class SliderAdapter(
    private val onItemClick: ((Slider2) -> Unit)? = null,
) : BaseListAdapter<Slider2, SliderViewHolder>(SliderItemDiffCallback()) {

    /**
     * Read on each bind, so a change reaches only views bound afterwards.
     */
    var showGradient = false

    /**
     * Example: 3 items give 300 positions; an empty list gives 0, so no position is ever bound and
     * onBindViewHolder never divides by zero.
     */
    override fun getItemCount(): Int {
        // The items are repeated so the slider can be scrolled as an endless carousel.
        return currentList.size * 100
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        val binding = (holder as SliderViewHolder).binding
        // Example: with 3 items, position 205 gives 205 % 3 = 1, the second item.
        val model = currentList[position % currentList.size] // Handle wrapping logic

        binding.second.imgBanner.loadImage(
            model.image,
            R.drawable.ic_placeholder_2_3_white,
            0
        )
        binding.second.imgMainLogo.loadImageWithCallbacks(model.mainLogo.orEmpty(), null, null)

        // The listener is replaced on every bind, so a tap always reports the item currently shown
        // in this view.
        binding.first.setOnClickListener { onItemClick?.invoke(model) }
        if (showGradient) {
            binding.second.imgBelowGradient.visibility = View.VISIBLE
        } else {
            binding.second.imgBelowGradient.hide()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        // Uses the adapter's inflater when set, otherwise one from the parent's context.
        val view = (inflater ?: LayoutInflater.from(parent.context))
            .inflate(R.layout.item_inner_slider_kids, parent, false)
        // missingId names the first required view not found, for the exception below.
        var missingId = R.id.card
        if (androidx.viewbinding.ViewBindings.findChildViewById<CardView>(view, R.id.card) != null) {
            val layout = view as ConstraintLayout
            val slider = androidx.viewbinding.ViewBindings.findChildViewById<Slider>(view, R.id.slider)
            if (slider != null) {
                val binding = ReplayHolder(layout, layout, slider, 2)
                return SliderViewHolder(binding)
            }
            missingId = R.id.slider
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
