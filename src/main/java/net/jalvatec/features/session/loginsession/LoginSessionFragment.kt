/*
 * Shows the user's sessions and lets one be picked to log in with, driven by two StateFlows from
 * LoginSessionViewModel. The fragment collects sessionsFlow to fill the adapter, and loginFlow to
 * react to the request that SessionSelectListener starts on a tap. After it handles a SUCCESS or
 * ERROR it calls resetStates, so a flow that is collected again replays INITIAL rather than the
 * same result.
 */
package net.jalvatec.features.session.loginsession

import app.ui.session.SessionListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import databinding.FragmentLoginSessionBinding
import ui.extensions.showSuccessToast
import ui.extensions.showToast
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoginSessionFragment : BaseFragment() {
    /**
     * A missing argument becomes an empty source, which the view model treats as not coming from
     * the bottom sheet.
     */
    val viewModel: LoginSessionViewModel by viewModel {
        parametersOf(arguments?.getString("auth_bundle_key").orEmpty())
    }
    var _binding: FragmentLoginSessionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    var sessionSelectListener: SessionSelectListener? =
        SessionSelectListener(this@LoginSessionFragment)
    /**
     * Created on first access in onViewCreated, keeping the listener it read at that moment, so
     * the listener must still be non-null then.
     */
    val sessionAdapter: SessionListAdapter by lazy { SessionListAdapter(sessionSelectListener!!) }


    fun setLoading(isLoading: Boolean) {
        binding.pbSessionLoading.isVisible = isLoading
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginSessionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // StateFlow hands its current value to each new collector, so both statuses go back to
        // INITIAL here to keep a recreated view from repeating a toast or a navigation.
        viewModel.resetStates()
        sessionSelectListener = null
        // Detached before _binding is cleared, since binding throws once _binding is null.
        binding.rvSessions.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvSessions.adapter = sessionAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop when the view drops below STARTED and start again, reading the
            // latest value, when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    launch {
                        sessionsFlow.collect { state ->
                            setLoading(state.isLoading)

                            when (state.viewStatus) {
                                ViewStatus.INITIAL, ViewStatus.LOADING -> Unit

                                ViewStatus.ERROR -> {
                                    resetBackPressState()
                                }

                                ViewStatus.SUCCESS -> {
                                    sessionAdapter.submitList(state.sessionList)
                                    setLoading(false)
                                    // This also sets the login status to INITIAL, not only the
                                    // sessions status.
                                    viewModel.resetStates()
                                }
                                else -> Unit
                            }
                        }
                    }

                    launch {
                        loginFlow.collect { state ->
                            when (state.viewStatus) {
                                ViewStatus.INITIAL -> Unit
                                ViewStatus.LOADING -> {
                                    setLoading(state.isLoading)
                                }

                                ViewStatus.ERROR -> {
                                    // The message comes from the exception and may be null, in
                                    // which case no toast is shown.
                                    state.message?.let { requireContext().showToast(it) }
                                    viewModel.resetStates()
                                    // Clear any selection left from the failed attempt
                                    val listItem =
                                        viewModel.sessionsState.value.sessionList.mapIndexed { _, session ->
                                            session.copy(isSelected = false)
                                        }
                                    // Rebuilt from sessionsState, which never received the
                                    // selection, so every row ends up unselected.
                                    sessionAdapter.submitList(listItem)
                                }

                                ViewStatus.SUCCESS -> {
                                    requireContext().showSuccessToast(getString(R.string.login_successful))
                                    // True only when the view model was created with source
                                    // "bottom_sheet"; otherwise the fragment leaves through
                                    // popToProfile.
                                    if (viewModel.sessionsState.value.isLoginFromBottomSheet) {
                                        resetBackPressState()
                                        setLoading(false)
                                        viewModel.resetStates()
                                    } else {
                                        popToProfile()
                                        setLoading(false)
                                        viewModel.resetStates()
                                    }
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
}
