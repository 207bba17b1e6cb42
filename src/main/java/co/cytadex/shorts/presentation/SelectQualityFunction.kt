/*
 * Applies a quality chosen by its data value. The call is ignored when no short is current or no
 * option matches; otherwise the choice is stored, bound to the pool and applied.
 */
package co.cytadex.shorts.presentation

internal class SelectQualityFunction(private val viewModel: ShortsViewModel) : (Int) -> Unit {
    override fun invoke(selectedQuality: Int) {
        if (viewModel.currentShort == null) return
        val selectorStateFlow = viewModel.selectorStateFlow
        val selectedOption = selectorStateFlow.value.qualityOptions.firstOrNull { it.data == selectedQuality } ?: return
        // The requested quality is kept on the companion object, so it is shared beyond this view
        // model instance.
        ShortsViewModel.currentRequestedQuality = VideoQuality(selectedOption.data, selectedOption.height)
        viewModel.bindToPool(selectedOption)
        // While an ad plays the track is not switched
        if (!viewModel.playerUiStateFlow.value.isAdPlaying) {
            // While an ad is playing, the track switch is skipped.
            viewModel.selectTrack(selectedOption.data)
        }
    }
}
