/*
 * Shows the signed-in devices list and a button that closes all other sessions, driven by
 * SessionViewModel's state. onViewCreated wires the back button, the close button and the
 * RecyclerView, starts observing the state and then requests the list. handleState maps each state
 * to the loading indicator, the list, the empty view and toasts.
 */
package co.cytadex.profile.presentation.fragments.session

import app.profile.adapters.SessionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.state.SessionViewState
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import databinding.SessionBinding
import app.session.diff.SessionDiffCallback
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.extensions.showToast

internal class SessionFragment : BaseFragment() {
    val sessionViewModel: SessionViewModel by viewModel()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is gone.
     */
    private var binding: SessionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SessionBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null here because onCreateView has already assigned it.
        binding!!.let {
            with(it.layoutBackSession.backButton) {
                setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
                text = getString(R.string.active_devices)
            }
            it.closeSession.setOnClickListener { sessionViewModel.closeAllOtherSession() }
            with(it.session) {
                layoutManager = RTLLinearLayoutManager(LinearLayoutManager.VERTICAL, false)
                adapter = SessionAdapter(SessionDiffCallback())
            }
        }
        // Observing through viewLifecycleOwner stops updates once the view is destroyed, so
        // handleState does not run after binding is set back to null.
        sessionViewModel.state.asLiveData().observe(viewLifecycleOwner, ::handleState)
        sessionViewModel.getSessionList()

    }

    private fun handleState(viewState: SessionViewState?) {
        viewState?.let {
            binding!!.apply {

                // The spinner and the close button are never visible at the same time. While a
                // request runs, isLoading is true, so the spinner shows and the button hides.
                closeSessionLoading.isVisible = it.isLoading
                closeSession.isVisible = !it.isLoading

                when (it.viewStatus) {
                    ViewStatus.LOADING -> {}
                    ViewStatus.SUCCESS -> {
                        // isClosed is nullable, so only an explicit true changes the text. After a
                        // successful close, the state is SUCCESS with isClosed true and the old
                        // sessionList. The button then reads accepted and the same list is
                        // resubmitted.
                        if (it.isClosed == true) {
                            closeSession.setText(R.string.accepted)
                        }

                        if (it.sessionList.isNullOrEmpty()) {
                            session.visibility = View.GONE
                            sessionEmpty.visibility = View.VISIBLE
                        } else {
                            (session.adapter as SessionAdapter).submitList(it.sessionList)
                            session.visibility = View.VISIBLE
                            sessionEmpty.visibility = View.GONE
                        }
                    }

                    ViewStatus.FAILED -> {
                        // On failure, a list that is already shown stays visible. Only an empty or
                        // null list swaps in the empty view.
                        if (it.sessionList.isNullOrEmpty()) {
                            session.visibility = View.GONE
                            sessionEmpty.visibility = View.VISIBLE
                        }
                        // Null or blank messages produce no toast.
                        it.message?.takeIf(String::isNotBlank)?.let(requireContext()::showToast)
                    }

                    ViewStatus.NULL_LIST -> {
                        requireContext().showToast(getString(R.string.session_item_empty))
                    }

                    else -> {}
                }

            }

        }
    }
}
