/*
 * Shows the continue-watching list in a right-to-left grid that the user can pull to refresh and
 * tap to open a product. ContinueWatchViewModel's state is observed against the view lifecycle.
 * LOADING shows melneNiaLoading, SUCCESS hides it and submits the data to ContinueWatchAdapter,
 * and ERROR only hides it. Taps reach openProduct because the fragment is passed to the adapter as
 * its MelneNiaCallback.
 */
package co.cytadex.library.presentation.fragments.melnenia

import adapter.ContinueWatchAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import co.cytadex.base.BaseFragment
import base.DeepLinks
import bindings.ContinueWatchBinding
import callback.MelneNiaCallback
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import listeners.ContinueWatchListeners
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.UiState
import watched.ContinueWatchViewModel

class MelneNiaFragment : BaseFragment(), MelneNiaCallback {
    private val viewModel: ContinueWatchViewModel by viewModel()
    /**
     * Non-null only between onCreateView and onDestroyView; binding!! used anywhere else throws.
     */
    private var binding: ContinueWatchBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContinueWatchBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view tree alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {

            layoutBackMelneNia.button.setOnClickListener {
                navigateBack()
            }
            layoutBackMelneNia.button.text = getString(R.string.watched_videos)

            // Pull-to-refresh asks the view model to load again and hides the swipe spinner at
            // once; later progress shows through melneNiaLoading.
            root.setOnRefreshListener {
                with(viewModel) {
                    continueWatches()
                }
                root.isRefreshing = false
            }

            initView()
            val layoutManager = RTLGridLayoutManager(3)
            layoutManager.isRtl = true
            melneNia.layoutManager = layoutManager

            // Must be set before the observer is attached, because the SUCCESS branch casts
            // melneNia.adapter back to ContinueWatchAdapter; any other adapter type would throw
            // ClassCastException.
            melneNia.adapter = ContinueWatchAdapter(this@MelneNiaFragment)

            with(viewModel) {
                // Tied to viewLifecycleOwner so that no state arrives after the binding is
                // cleared. A null data list in SUCCESS is passed to submitList unchanged.
                state.asLiveData().observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is UiState.SUCCESS -> {
                            melneNiaLoading.isVisible = false
                            val livePreviewAdapter = melneNia.adapter as ContinueWatchAdapter
                            val videoContinue = state.data?.let { it }
                            livePreviewAdapter.submitList(videoContinue)
                            melneNiaLoading.isVisible = false
                        }
                        is UiState.ERROR -> {
                            //error
                            melneNiaLoading.isVisible = false
                        }
                        is UiState.LOADING -> {
                            melneNiaLoading.isVisible = true
                        }
                        else -> {
                            //Idle
                        }
                    }
                }
            }
            ContinueWatchListeners.attach(this@MelneNiaFragment)
        }
    }

    override fun openProduct(alias: String) {
        // Builds a product deep link from the tapped alias, with false as the third argument, and
        // navigates to its string form.
        navigateTo(DeepLinks.create("product", alias, false).toString())
    }
}
