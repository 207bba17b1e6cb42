/*
 * Adapts a two-argument callback into a flow collector of integer pairs.
 */
package net.jalvatec.features.kid.home

import kotlinx.coroutines.flow.FlowCollector

class ScrollPositionCollector(
    private val onScrollPositionChanged: (Int, Int) -> Unit,
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        // The first value goes first and the second value goes second.
        onScrollPositionChanged(value.first, value.second)
    }
}
