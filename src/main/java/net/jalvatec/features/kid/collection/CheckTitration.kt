package net.jalvatec.features.kid.collection

import android.view.View
import androidx.compose.foundation.gestures.snapping.d_2
import com.google.android.gms.internal.pal.ve_2
import kotlinx.coroutines.delay

// Polls the playback position every second and toggles the titration button.
internal suspend fun ValbeNixFragment.checkTitration()
{
    // The loop never returns on its own; it ends only when the calling coroutine is cancelled,
    // which delay responds to.
    while (true)
    {
        val player = binding.player.exoPlayer
        if (player != null && !player.S())
        {
            binding.player.titrationButton?.let { d_2.makeInvisible(it) }
        }
        else
        {
            val product = viewModel.currentProduct()
            val vodDuration = product?.let { ve_2.toPlayerProduct(it, null) }
            val titration = vodDuration?.titration
            if (titration == null)
            {
                binding.player.titrationButton?.let { d_2.makeInvisible(it) }
            }
            else if (player != null)
            {
                val currentPos = player.d0()
                // firstStart and firstEnd are scaled by 1000 to match the position, e.g. 90
                // becomes 90000. The visibility check stops d_2.show being repeated every tick.
                if (currentPos >= titration.firstStart * 1000L &&
                    binding.player.titrationButton?.visibility != View.VISIBLE)
                {
                    binding.player.titrationButton?.let { d_2.show(it) }
                }
                // This runs after the start check, so past firstEnd d_2.makeInvisible wins even on a tick
                // where d_2.show also ran.
                if (currentPos >= titration.firstEnd * 1000L)
                {
                    binding.player.titrationButton?.let { d_2.makeInvisible(it) }
                }
            }
        }
        delay(1000L)
    }
}
