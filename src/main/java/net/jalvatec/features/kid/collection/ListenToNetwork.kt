/*
 * On each network state emission, hides the current cost and requests a fresh ISP cost for archive
 * or live playback.
 */
package net.jalvatec.features.kid.collection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ValbeNixFragment.listenToNetwork(isArchive: Boolean)
{
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        networkClientLazy.networkStates.collect {
            viewBinding.valbeNixPlayer.hideCost()
            viewModel.fetchIspCost(isArchive)
        }
    }
}
