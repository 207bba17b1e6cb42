package net.jalvatec.features.ugcvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import co.cytadex.base.BaseFragment
import org.koin.androidx.compose.koinViewModel

class UGCVideosFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new ComposeView is built on each call; the view model and nav controller are resolved
        // when the content composes.
        return ComposeView(requireContext()).apply {
            setContent {
                UGCVideosRoute(koinViewModel(), { findNavController().popBackStack() }, onTextSubmittedListener)
            }
        }
    }

    private val onTextSubmittedListener = object : TextSubmitListener {
        override fun onTextSubmitted(text: String?) {
            // Null, empty or whitespace-only text is ignored, so openUrl only ever receives
            // non-blank text.
            if (!text.isNullOrBlank()) openUrl(text)
        }
    }
}
