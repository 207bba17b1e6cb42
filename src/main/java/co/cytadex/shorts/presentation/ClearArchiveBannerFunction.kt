/*
 * Removes the archive banner by setting the controller's current banner to null.
 */
package co.cytadex.shorts.presentation

internal class ClearArchiveBannerFunction(private val viewModel: ShortsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.archiveBannerController.currentBanner.value = null
    }
}
