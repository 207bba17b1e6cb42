/*
 * Binds slider items into a list that repeats the submitted items a hundred times, so the slider
 * can keep moving one way. Each bind takes the current list and then, on the main dispatcher,
 * picks the item by position modulo the list size. It fills the image, tag, title or main logo,
 * side logos and description, and wires two click dispatchers. Finally it gives the holder a
 * countdown whose click action carries the raw position.
 */
package net.jalvatec.features.editorialadapter.adapter.slider

import android.view.LayoutInflater
import android.view.ViewGroup
import co.cytadex.image.loadImage
import co.cytadex.image.loadImageWithCallbacks
import co.cytadex.slider.Slider
import app.editorial.component.Slider2
import databinding.ItemInnerSliderBinding
import app.ui.dispatch.FilterClickDispatcher
import app.ui.dispatch.KidsSearchClickDispatcher
import editorial.adapter.AdsCallbacks
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.jalvatec.R
import app.recycler.BaseListAdapter

class SliderAdapterInner(
    private val callback: AdsCallbacks
) :
    BaseListAdapter<Slider2, SliderInnerViewHolder>(SliderDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderInnerViewHolder {

        // Uses the adapter's inflater when one is set, otherwise one built from the parent's
        // context. The inflated root must be a Slider, because it is cast and passed twice to the
        // binding.
        return SliderInnerViewHolder(
            (inflater ?: LayoutInflater.from(parent.context)).inflate(
                R.layout.item_inner_slider,
                parent,
                false
            ).run {
                ItemInnerSliderBinding(this as Slider, this)
            })
    }

    // The list is repeated so the slider can keep scrolling in one direction.
    override fun getItemCount(): Int {
        // With 5 items this reports 500 positions. With none it reports 0, so no bind is requested
        // for an empty list and the modulo below is not reached with a zero size.
        return differ.currentList.size.times(100)
    }

    override fun onBindViewHolder(holder: SliderInnerViewHolder, position: Int) {
        // The views are filled on a later main-thread pass. The list is taken when this method
        // is called, so later list changes do not affect this pass.
        val list = differ.currentList
        CoroutineScope(Dispatchers.Main).launch {
            // Maps the repeated position back to a real item: with 5 items, position 12 gives
            // index 2.
            val item = list[position % list.size]
            holder.binding.slider.apply {
                this.imgBanner.loadImage(
                    url = item.image,
                    placeholder = R.drawable.ic_placeholder_9_10_black,
                    0
                )
                btnSlider.setOnClickListener(
                    KidsSearchClickDispatcher(
                        3,
                        callback,
                        item
                    ))


                this.txtLive.setOnClickListener(
                    FilterClickDispatcher(
                        3,
                        callback,
                        item
                    )
                )
                // The tag view is shown with the title only when sliderTagTitle is non-null, and
                // hidden otherwise, so a recycled view does not keep an old tag.
                item.sliderTagTitle.let { title ->
                    if (title != null) {
                        txtTag.show()
                        txtTag.text = title
                    } else {
                        txtTag.hide()
                    }
                }
                // A main logo takes precedence over the text title. When both are null, both
                // views are hidden.
                item.mainLogo.let { logo ->
                    if (logo != null) {
                        imgMainLogo.show()
                        imgMainLogo.loadImageWithCallbacks(logo, null)
                        txtTitle.hide()
                    } else {
                        item.title.let { title ->
                            if (title != null) {
                                txtTitle.text = title
                                txtTitle.show()
                                imgMainLogo.hide()
                            } else {
                                txtTitle.hide()
                                imgMainLogo.hide()
                            }
                        }
                    }
                }
                // Each side logo is shown and loaded only when it is set, and hidden otherwise, so
                // recycled views drop logos from earlier items.
                item.logoFirst.let { logo1 ->
                    if (logo1 != null) {
                        imgFirstLogo.show()
                        imgFirstLogo.loadImageWithCallbacks(logo1, null)
                    } else {
                        imgFirstLogo.hide()
                    }


                }
                item.logoSecond.let { logo2 ->
                    if (logo2 != null) {
                        imgSecondLogo.show()
                        imgSecondLogo.loadImageWithCallbacks(logo2, null)
                    } else {
                        imgSecondLogo.hide()
                    }


                }

                txtSubtitle.text = item.description
            }
            // The click action gets the adapter position, not the wrapped index: position 12 is
            // passed as 12 even though item index 2 is shown.
            holder.bindCountDown(
                holder.binding,
                holder,
                item,
                clickAction = SliderItemClickAction(
                    this@SliderAdapterInner,
                    position
                )
            )
        }
    }
}
