/*
 * Handles the retry button click: loads again for the state's tagId or the view model's own tagId,
 * hides the binding's container, then logs an error-handling analytics event.
 */
package co.cytadex.television.presentation.fragments.episodebytag

import android.view.View
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import ui.extensions.hide

internal class RetryClickListener(
    private val fragment: WellaLioFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            val tag = viewModel.state.value.tagId ?: viewModel.tagId
            viewModel.getEpisodesByTag(tag)
            binding!!.container.root.hide()
            AnalyticsEvents.trackErrorHandling(analytics)
        }
    }
}
