/*
 * Hosts the program screen in a ComposeView, passing the optional payload argument to the page
 * name, to the screen content and, as a Koin parameter, to the ViewModel.
 */
package com.jalvatec.program.presentation.fragments.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import co.cytadex.base.BaseFragment
import com.jalvatec.kmp.program.presentation.ProgramViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProgramFragment : BaseFragment() {

    /**
     * This is lazy, so Koin builds the ViewModel on first access, when the content is first
     * composed.
     */
    private val viewModel: ProgramViewModel by inject { parametersOf(arguments?.getString("payload")) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val deepLink = arguments?.getString("payload")
        // A missing payload gives an empty page name.
        setPageName(deepLink.orEmpty(), "normal")

        return ComposeView(requireContext()).apply {
            setContent {
                ProgramMainContent(viewModel = viewModel, payload = deepLink)
            }
        }
    }

}
