/*
 * Resolves an actor id, records the page name with it, and hosts ActorFragmentRoute in a
 * ComposeView.
 */
package co.cytadex.product.presentation.fragments.actors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import co.cytadex.base.BaseFragment

class ActorFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fallbackId = getPayload()
        // The actorId argument comes first, then the payload, then an empty string, so setPageName
        // always gets a non-null id.
        val actorId = getArgument<String>("actorId") ?: fallbackId ?: ""
        setPageName(actorId, "normal")
        return ComposeView(requireContext()).apply {
            setContent { ActorFragmentRoute(this@ActorFragment) }
        }
    }
}
