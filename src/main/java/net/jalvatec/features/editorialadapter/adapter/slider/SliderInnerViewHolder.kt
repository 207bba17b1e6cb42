/*
 * Binds one slider item, choosing between an action area (a live label or a details button) and a
 * running countdown. bind() clears the banner and logo images and the button's click listener, and
 * cancels any countdown timer still attached to the layout. That keeps a recycled view from
 * showing stale images or running an old timer. bindCountDown then reads the item's countdown flag
 * and shows one of the two layouts; in countdown mode it starts a timer whose lambda calls the
 * given click action.
 */
package net.jalvatec.features.editorialadapter.adapter.slider

import android.view.View
import app.editorial.component.Slider2
import app.recycler.BaseViewHolder
import clock.ServerClock
import net.jalvatec.data.sharemodel.home.SliderButtonType
import countdown.CountdownTimerImpl
import databinding.SliderItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import net.jalvatec.R
import ui.extensions.hide
import ui.extensions.show2 as show

class SliderInnerViewHolder(val binding: SliderItemBinding) : BaseViewHolder(binding.root) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun bind() {
        binding.slider.apply {
            imgBanner.setImageDrawable(null)
            btnSlider.setOnClickListener(null)
            imgMainLogo.setImageDrawable(null)
            imgFirstLogo.setImageDrawable(null)
            imgSecondLogo.setImageDrawable(null)
            layoutCountdown.countDownTimer?.cancel()
        }
    }

    /**
     * Reads item.isCountdown on Dispatchers.Default, so callers suspend briefly but get the same
     * value as reading the property directly.
     */
    private suspend fun isCountdown(item: Slider2): Boolean = withContext(Dispatchers.Default) {
        item.isCountdown
    }

    suspend fun bindCountDown(
        binding: SliderItemBinding,
        holder: SliderInnerViewHolder,
        sliderItem: Slider2,
        clickAction: SliderItemClickAction,
    ) {
        binding.slider.apply {
            val isCountdown = holder.isCountdown(sliderItem)
            if (!isCountdown) {
                hide(layoutCountdown)
                show(btnSlider)
                val type = sliderItem.buttonType
                val title = sliderItem.customButton
                // The button type picks the layout: LIVE shows the live label with no button, null
                // hides both, and any other type shows the button with customButton as its text,
                // or show_details when that title is null or empty.
                when (type) {
                    SliderButtonType.LIVE -> {
                        show(txtLive)
                        hide(btnSlider)
                    }

                    null -> {
                        hide(txtLive)
                        hide(btnSlider)
                    }

                    else -> {
                        hide(txtLive)
                        show(btnSlider)
                        if (!title.isNullOrEmpty())
                            btnSlider.text = title
                        else
                            btnSlider.text = btnSlider.context.getText(R.string.show_details)
                    }
                }
            } else {
                val nowMillis = ServerClock.instance.now().toEpochMilliseconds()

                // The expiry date is read as local time in the device's default time zone. A
                // missing date gives 0L, so diff goes negative, e.g. now = 1_000 ms gives diff =
                // -1_000.
                val endTimeMillis = sliderItem.countDownExpireDateConverted?.let { date ->
                    date.toInstant(TimeZone.currentSystemDefault())
                }?.toEpochMilliseconds() ?: 0L
                // remaining time until the countdown expires
                val diff = endTimeMillis - nowMillis
                layoutCountdown.visibility = View.VISIBLE
                // Cancels the earlier timer before replacing it, so two timers never drive the
                // same layout.
                layoutCountdown.countDownTimer?.cancel()
                // The lambda handed to CountdownTimerImpl runs clickAction. The started timer is
                // stored on the layout so bind() or the next call can cancel it.
                layoutCountdown.countDownTimer = CountdownTimerImpl(diff, layoutCountdown) {
                    clickAction.invoke()
                }.start()
                show(layoutCountdown)
                hide(btnSlider)
                hide(txtLive)
            }
        }
    }
}
