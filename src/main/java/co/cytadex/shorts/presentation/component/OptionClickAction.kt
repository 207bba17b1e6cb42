/*
 * Binds one download quality to a selection callback so it can serve as a no-argument click
 * handler.
 */
package co.cytadex.shorts.presentation.component

import download.quality.DownloadQuality

class OptionClickAction(
    val onSelected: (DownloadQuality) -> Unit,
    val quality: DownloadQuality,
) : () -> Unit {
    override fun invoke() = onSelected(quality)
}
