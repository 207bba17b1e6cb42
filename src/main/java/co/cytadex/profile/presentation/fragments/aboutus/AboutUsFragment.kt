/*
 * Hosts the Compose about-us screen inside a fragment and passes it this fragment's navigation
 * controller for its own navigation.
 */
package co.cytadex.profile.presentation.fragments.aboutus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import co.cytadex.base.BaseFragment

class AboutUsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A ComposeView built from the attached context stands in for an XML layout.
        return ComposeView(requireContext()).apply {
            setContent {
                AboutUsScreen(findNavController())
            }
        }
    }
}
