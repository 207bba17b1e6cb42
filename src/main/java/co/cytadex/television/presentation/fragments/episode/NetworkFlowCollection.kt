/*
 * Collects the analytics tracker's network changes, passed through n_2.k with 1, into an
 * IspCostCollector.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.compose.foundation.text.n_2

internal suspend fun EpisodeFragment.collectNetworkFlow() {
    val flow = n_2.k(analyticsTracker.value.networkChanges, 1)
    flow.collect(IspCostCollector(this))
}
