/*
 * Full-screen dialog that shows a serial's seasons and episodes. It reads a DalroRiaModel from its
 * arguments, fills the season row, and seeds the shared view model state with the content id. It
 * then selects the starting season, which triggers the first episode fetch. Season taps, load-more
 * scrolling and the retry button all call back into DalroRiaViewModel. The fragment observes that
 * model's state flow to toggle the progress bar and error layout, move the season highlight and
 * submit episodes. Dismissal posts a fragment result to the parent.
 */
package net.jalvatec.newplayer.presentation.dialog.serial

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import app.player.quality.SerialProductDelegate
import app.player.quality.ValueHolder
import app.dalroria.DalroRiaModel
import app.ui.binding4.DialogVodEpisodeListBinding
import co.cytadex.base.BaseDialogFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.recyclerview.extension.LoadMoreScrollListener
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import io.github.farshidroohi.ItemState
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.extensions.hide
import ui.extensions.show2 as show

class DalroRiaFragment : BaseDialogFragment<DialogVodEpisodeListBinding>(R.style.Gray_Status_Bar_Dialog_Full) {

    private val viewModel: DalroRiaViewModel by viewModel()
    /**
     * A season tap goes through selectSeason, which resets paging and loads episodes for the
     * tapped position.
     */
    private val seasonAdapter = ValueHolder { position -> viewModel.selectSeason(position) }
    /**
     * Choosing an episode closes the dialog.
     */
    private val episodeAdapter = SerialProductDelegate { dismiss() }

    override fun createBinding(): DialogVodEpisodeListBinding {
        return DialogVodEpisodeListBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        requireArguments().let { bundle ->
            val dalroRiaModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("bundle_serial_key", DalroRiaModel::class.java)
            } else (bundle.getParcelable<Parcelable>("bundle_serial_key") as? DalroRiaModel)

            dalroRiaModel?.let {model ->
                val currentSeason = model.currentSeason
                val contentId = model.contentId

                // The content id must be in state before selectSeason runs at the end, because
                // every fetch reads it from state.
                contentId?.let {
                    viewModel.mutableState.value = viewModel.mutableState.value.copy(
                        isLoading = false,
                        viewStatus = ViewStatus.INITIAL,
                        contentId = it
                    )
                }

                binding!!.txtSerialTitle.text = model.title

                binding!!.rootLayoutClose.setOnClickListener {
                    dismiss()
                }
                binding!!.rvSeason.apply {
                    layoutManager = RTLLinearLayoutManager(RecyclerView.HORIZONTAL, false)
                    adapter = seasonAdapter
                    itemAnimator = null
                }
                // Replace any previous seasons with the ones from the model
                val items = seasonAdapter.items
                if (items.isNotEmpty()) {
                    items.clear()
                    seasonAdapter.notifyDataSetChanged()
                }
                model.seasons?.let { seasons ->
                    var lastSize = 0
                    if (items.isNotEmpty()) {
                        lastSize = items.size
                        if (seasonAdapter.state != ItemState.LOADED) {
                            items.removeAt(items.lastIndex)
                        }
                    }
                    seasonAdapter.state = ItemState.LOADED
                    items.addAll(seasons)
                    if (lastSize == 0) {
                        seasonAdapter.notifyDataSetChanged()
                    } else {
                        seasonAdapter.notifyItemRangeChanged(lastSize, 1)
                    }
                }
                // The season row highlight starts at the model's current season before any
                // episodes load.
                currentSeason?.let {
                    seasonAdapter.position = currentSeason.toInt()
                    seasonAdapter.notifyDataSetChanged()
                }
                binding!!.rvEpisodes.apply {
                    layoutManager = RTLGridLayoutManager(4).apply {
                        rtlEnabled = true
                    }
                    adapter = episodeAdapter
                    itemAnimator = null
                    // Loading more uses the content id stored in state, not the model's copy.
                    addOnScrollListener(LoadMoreScrollListener(this) {
                        viewModel.fetchEpisodes(viewModel.state.value.contentId)
                    })
                }

                binding!!.btnTryAgain.setOnClickListener {
                    model.contentId?.let { viewModel.fetchEpisodes(contentId = it) }
                }

                // Runs last, after the views and state are ready, and starts the first episode
                // fetch.
                currentSeason?.let { currentSeason ->
                    viewModel.selectSeason(currentSeason.toInt())
                }
            }
        }
    }

    override fun setupListeners() {
        // Observed with the view lifecycle so that updates stop once the dialog's view is
        // destroyed.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            episodeAdapter.apply {
                when(state.viewStatus) {
                    ViewStatus.INITIAL -> {

                    }
                    ViewStatus.LOADING -> {
                        // Of all the statuses, only LOADING shows or hides the progress bar.
                        if (state.isLoading) {
                            binding!!.pbEpisodes.show()
                        } else {
                            binding!!.pbEpisodes.hide()
                        }

                    }
                    ViewStatus.ERROR -> {
                        // An error clears the shown episodes before revealing the retry layout.
                        submitList(null)
                        binding!!.layoutError.show()
                    }
                    ViewStatus.SUCCESS -> {
                        binding!!.layoutError.hide()
                        // The season highlight follows the season that the loaded episodes belong
                        // to.
                        seasonAdapter.position = state.currentSeason
                        seasonAdapter.notifyDataSetChanged()
                        submitList(state.episodes)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // parentFragmentManager throws once the fragment is detached, so the result is posted only
        // while it is added. The parent receives an empty bundle under this key.
        if (isAdded) {
            parentFragmentManager.setFragmentResult("bundle_serial_dismiss_result_key", Bundle())
        }
    }
}
