/*
 * Lists promotion banners, binding each Banner to a PromotionViewHolder2 together with the
 * AdsCallbacks given to the adapter, which the holder uses for clicks. Items are diffed with
 * ItemDiffCallback. onCreateViewHolder inflates the promotion item layout, looks up its views one
 * at a time, and builds an ItemInnerPromotionBinding only when every one is found, throwing
 * otherwise.
 */
package app.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.BaseListAdapter
import app.editorial.component.Banner
import databinding.ItemInnerPromotionBinding
import editorial.adapter.AdsCallbacks
import editorial2.ItemDiffCallback
import androidx.viewbinding.ViewBindings
import net.jalvatec.R

/**
 * The same listener goes to every holder, passed on each bind rather than through the holder's
 * constructor.
 */
class PromotionAdapter(private val listener: AdsCallbacks) :
    BaseListAdapter<Banner, PromotionViewHolder2>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: PromotionViewHolder2, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder2 {
        // Uses the inherited inflater when it is non-null, otherwise one from the parent's
        // context.
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_inner_promotion, parent, false)
        // Binds the item views by id, failing on the first missing one
        var missingId = R.id.img_container
        // img_container is only checked for presence and is not passed into the binding.
        if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.img_container) as FrameLayout?) != null) {
            missingId = R.id.img_promotion
            val imgPromotion = ViewBindings.findChildViewById<android.view.View>(view, R.id.img_promotion) as ImageView?
            if (imgPromotion != null) {
                missingId = R.id.overlay
                // overlay stays a plain View with no cast.
                val overlay = ViewBindings.findChildViewById<android.view.View>(view, R.id.overlay)
                if (overlay != null) {
                    // If the layout root is not a ConstraintLayout, this cast throws
                    // ClassCastException rather than the exception below.
                    val root = view as ConstraintLayout
                    missingId = R.id.txt_promotion_subtitle
                    val txtPromotionSubtitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_promotion_subtitle) as TextView?
                    if (txtPromotionSubtitle != null) {
                        missingId = R.id.txt_Title
                        val txtTitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_Title) as TextView?
                        if (txtTitle != null) {
                            val binding = ItemInnerPromotionBinding(
                                root,
                                imgPromotion,
                                overlay,
                                txtPromotionSubtitle,
                                txtTitle
                            )
                            return PromotionViewHolder2(binding)
                        }
                    }
                }
            }
        }
        // For example, when the container and image exist but the overlay does not, missingId is
        // R.id.overlay.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }


}
