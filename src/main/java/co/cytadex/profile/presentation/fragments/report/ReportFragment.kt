/*
 * Hosts a Compose screen inside a fragment: onCreateView returns a ComposeView whose content calls
 * Feedback with the Koin-provided FeedBackViewModel and this fragment's NavController.
 */
package co.cytadex.profile.presentation.fragments.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import co.cytadex.base.BaseFragment
import com.jalvatec.kmp.profile.feature.feedback.FeedBackViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ReportFragment : BaseFragment() {
    /**
     * Resolved lazily by Koin and scoped to this fragment, so the same instance is reused across
     * recompositions.
     */
    private val feedbackViewModel: FeedBackViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The content lambda passes the fragment's view model along, so Feedback does not build
        // its own.
        setContent {
            reportContent(feedbackViewModel = feedbackViewModel)
        }
    }

    /** The feedback form, going back through this screen's navigation. */
    @Composable
    private fun reportContent(feedbackViewModel: FeedBackViewModel) = Feedback(feedbackViewModel, findNavController())
}
