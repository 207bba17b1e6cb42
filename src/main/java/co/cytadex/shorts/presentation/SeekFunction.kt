/*
 * Seeks to a fraction of the duration; for example, 0.25 of 40000 ms gives 10000 ms.
 */
package co.cytadex.shorts.presentation

internal class SeekFunction(private val viewModel: ShortsViewModel) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        val exo = viewModel.exoManager
        val duration = exo.duration
        // A zero or negative duration means no seek, and any progress outside 0..1 is clamped.
        if (duration <= 0L) return
        val seekTo = (duration * progress.coerceIn(0f, 1f)).toLong()
        exo.playerWrapper?.seekTo(seekTo)
    }
}
