/*
 * Shows a dialog listing a serial's seasons and a paged grid of its episodes, and hands the chosen
 * episode back to the parent fragment. Arguments from the fragment bundle seed the title, season
 * list, content id and starting season. A DalroRiaViewModel built from the VODController supplies
 * episodes through its state flow. Season clicks change the view-model season, scrolling to the
 * grid's end asks for more episodes, and observed state switches between progress, error and list
 * views. Picking an episode or pressing continue posts a fragment result under
 * "bundle_serial_result_key" and dismisses, which then runs the dismiss callback.
 */
package net.jalvatec.newplayer.presentation.dialog.serial

import ui.extensions.hide
import ui.extensions.show2 as show
import adapter.EpisodeAdapter
import adapter.SeasonAdapter
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.base.BaseDialogFragment
import co.cytadex.player.media.vod.VODController
import co.cytadex.recyclerview.extension.OnScrollEndListener
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import co.cytadex.base.enum_.ViewStatus
import com.google.android.gms.internal.measurement.T1_2
import databinding.DialogSerialEpisodeListBinding
import net.jalvatec.newplayer.R
import params.SerialDialogArgs
import ui.hide
import ui.show

/**
 * Both collaborators arrive through the constructor rather than the arguments bundle: the
 * controller only feeds the view-model factory, and the callback runs after every dismissal.
 */
class VODEpisodeListDialogFragment(
    private val videoController: VODController,
    private val onDismissCallback: () -> Unit
): BaseDialogFragment<DialogSerialEpisodeListBinding>(R.style.DialogSerialStyle) {

    /**
     * Assigned in a0; touching it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel:DalroRiaViewModel

    override fun a0() {
        viewModel = ViewModelProvider(
            owner = this,
            DalroRiaViewModel.Factory(videoController)
        )[DalroRiaViewModel::class.java]

        // The view model is assigned first, so it is already set if the base implementation goes
        // on to use it.
        super.a0()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every exit path, whether the close button, continue or an episode click, ends in
        // dismiss() and so reaches this callback.
        onDismissCallback()
    }

    override fun listenToView() {
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("bundle_serial_key", SerialDialogArgs::class.java)
        } else {
            // A missing bundle, or a parcelable of another type, yields null. The early return
            // then skips all setup, leaving the dialog with no title, lists or listeners.
            requireArguments().getParcelable<Parcelable>("bundle_serial_key") as? SerialDialogArgs
        } ?: return


        args.contentId?.also {
            viewModel.setContentId(it)
        }
        binding.tvTitle.text = args.title
        binding.layoutClose.setOnClickListener { dismiss() }

        binding.rvSeasons.apply {
            layoutManager = RTLLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = seasonAdapter
            itemAnimator = null
        }
        seasonAdapter.clear()
        seasonAdapter.submit(args.seasons)
        args.season?.also {
            // Highlights the season from the arguments at once; a SUCCESS state later overwrites
            // it with the view model's currentSeason.
            seasonAdapter.selectedSeason = it.toInt()
            seasonAdapter.notifyDataSetChanged()
        }

        binding.rvEpisodes.apply {
            layoutManager = RTLGridLayoutManager(binding.rvSeasons.context, 4).also {
                it.reverseLayout = true
            }
            adapter = episodeAdapter
            itemAnimator = null
            // Loads the next page when the list is scrolled to its end
            addOnScrollListener(OnScrollEndListener(this, 0) {
                // Skips the request while a page is in flight or the last page has arrived, so
                // repeated end-of-scroll events cannot fetch duplicates or run past the end.
                if (!viewModel.state.value.isLoading && !viewModel.state.value.isLasted) {
                    viewModel.fetchEpisodes(viewModel.state.value.contentId)
                }
            })
        }
        binding.btnContinue.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                "bundle_serial_result_key",
                Bundle().apply {
                    // Uses the same key as an episode click, so the parent handles both results
                    // alike; the value may be null if the arguments carry no last-played episode.
                    putParcelable("bundle_serial_result_key", args.episodeLastPlayed)
                })
            dismiss()
        }

        // Runs last, after both lists and the scroll listener are wired, so whatever the season
        // change triggers finds the views ready.
        args.season?.also { viewModel.setSeason(it.toInt()) }
    }

    override fun listenToViewModel() {
        viewModel.state.asLiveData().observe(viewLifecycleOwner) {
            when (it.viewStatus) {
                ViewStatus.LOADING -> {
                    // Only the progress bar reacts while loading; the error layout and current
                    // episodes stay as they were.
                    if (it.isLoading) binding.pbEpisodes.show()
                    else binding.pbEpisodes.hide()
                }

                ViewStatus.FAILED -> {
                    // Submitting null empties the grid, so stale episodes do not show beside the
                    // error layout.
                    episodeAdapter.submit(null)
                    binding.layoutError.show()
                }

                ViewStatus.SUCCESS -> {
                    binding.layoutError.hide()
                    // The view model's season wins over any season set from the arguments or by a
                    // click, keeping the highlighted tab in step with the episodes shown.
                    seasonAdapter.selectedSeason = it.currentSeason
                    seasonAdapter.notifyDataSetChanged()
                    episodeAdapter.submit(it.episodes)
                }

                else -> Unit
            }
        }
    }

    override fun createBinding(): DialogSerialEpisodeListBinding {
        val view = layoutInflater.inflate(2131558487, null, false)
        // Every required child view must exist; the first missing one is reported by its resource name
        var id = 2131362144
        val btnContinue = T1_2.e(view, id) as Button?
        if (btnContinue != null) {
            id = 2131362460
            if (T1_2.e(view, id) as ImageView? != null) {
                id = 2131362567
                val layoutError = T1_2.e(view, id) as LinearLayout?
                if (layoutError != null) {
                    id = 2131362794
                    val pbEpisodes = T1_2.e(view, id) as ProgressBar?
                    if (pbEpisodes != null) {
                        id = 2131362939
                        val layoutClose = T1_2.e(view, id) as ConstraintLayout?
                        if (layoutClose != null) {
                            id = 2131362967
                            val rvEpisodes = T1_2.e(view, id) as RecyclerView?
                            if (rvEpisodes != null) {
                                id = 2131362984
                                val rvSeasons = T1_2.e(view, id) as RecyclerView?
                                if (rvSeasons != null) {
                                    id = 2131363207
                                    if (T1_2.e(view, id) as TextView? != null) {
                                        id = 2131363251
                                        if (T1_2.e(view, id) as TextView? != null) {
                                            id = 2131363292
                                            val tvTitle = T1_2.e(view, id) as TextView?
                                            if (tvTitle != null) {
                                                id = 2131363336
                                                if (T1_2.e(view, id) != null) {
                                                    // The root must be a ConstraintLayout or this cast
                                                    // throws. Views found only as non-null checks are
                                                    // required but not kept in the binding.
                                                    return DialogSerialEpisodeListBinding(
                                                        view as ConstraintLayout,
                                                        btnContinue,
                                                        layoutError,
                                                        pbEpisodes,
                                                        layoutClose,
                                                        rvEpisodes,
                                                        rvSeasons,
                                                        tvTitle
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID looked up, which is the first one found missing; if the error
        // layout is absent, for example, it is 2131362567.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * Built when the fragment is constructed, but the lambda reads viewModel only on a click,
     * after a0 has set it. A null season falls back to 0.
     */
    private val seasonAdapter =
        SeasonAdapter {
            analytics.logEvent(
                "other_episodes_season_click",
                "click_text" to it.toString()
            )
            viewModel.setSeason(it ?: 0)
        }

    /**
     * The analytics card number is one-based, so position 0 logs "1". The product, possibly null,
     * goes back under the same result key as the continue button.
     */
    private val episodeAdapter =
        EpisodeAdapter { product, position ->
            analytics.logEvent(
                "other_episodes_complete",
                "content_id" to product?.contentId,
                "content_title" to product?.title,
                "card_number" to (position + 1).toString()
            )

            parentFragmentManager.setFragmentResult(
                "bundle_serial_result_key",
                Bundle().apply {
                    putParcelable(
                        "bundle_serial_result_key",
                        product
                    )
                }
            )
            dismiss()
        }

}
