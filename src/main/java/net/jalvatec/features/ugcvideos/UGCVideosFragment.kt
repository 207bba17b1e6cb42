/*
 * Hosts the upload screen in a ComposeView and opens submitted text as a URL.
 */
package net.jalvatec.features.ugcvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.currentComposer
import co.cytadex.base.BaseFragment

class UGCVideosFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Builds the content from this view and this fragment, then invokes it with the
                // current composer.
                UGCVideosTopBarContent2(this@apply, this@UGCVideosFragment)(currentComposer, 0)
            }
        }
    }

    @JvmField
    val onTextSubmittedListener = object : TextSubmitListener {
        override fun onTextSubmitted(text: String?) {
            // Null or blank text opens nothing.
            if (!text.isNullOrBlank()) openUrl(text)
        }
    }
}
