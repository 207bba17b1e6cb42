/*
 * Collects ISP cost values while the lifecycle is at least CREATED and always stores the latest
 * text on the player.
 */
package net.jalvatec.features.kid.collection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ValbeNixFragment.listenToIspCost()
{
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.ispCost.collect { cost ->
            binding.player.setCostText(cost)
            binding.player.costShown = false
            // The cost is displayed, and costShown set, only when a display is pending and text
            // exists.
            if (binding.player.costPending)
            {
                binding.player.costText?.let {
                    binding.player.showCost(it)
                    binding.player.costShown = true
                }
            }
        }
    }
}
