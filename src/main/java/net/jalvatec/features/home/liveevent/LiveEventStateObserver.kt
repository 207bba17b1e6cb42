/*
 * Renders each LiveEventState emission on the live event fragment. Loading turns on the refresh
 * spinner, and failure shows the error view. Success hides the error layouts, records analytics by
 * hero-section state and then acts on that state. Pre-match lists the components and restarts the
 * early-access timer. A live match starts the float player. Any other state only lists the
 * components. The observer writes pageName and earlyAccessJob on the fragment, so those fields
 * follow the latest emission.
 */
package net.jalvatec.features.home.liveevent

import android.view.View
import androidx.lifecycle.lifecycleScope
import co.cytadex.base.BaseActivity
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.floatplayer.ui.FloatPlayerMode
import com.jalvatec.kmp.editorial.domain.model.HeroSectionState
import kotlinx.coroutines.launch
import com.jalvatec.kmp.analytics.thirdparty.trackLiveEventState

class LiveEventStateObserver(
    private val fragment: BaseLiveEventFragment,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val a = fragment
        val data = p1 as LiveEventState
        val viewStatus = data.viewStatus
        val heroSection = data.currentHeroSection

        when (viewStatus) {

            ViewStatus.INITIAL -> { /* Do Nothing */
            }

            ViewStatus.LOADING -> {
                // The `!!` throws if an emission arrives after the fragment's view binding is
                // gone.
                val binding = a.binding!!
                binding.swipeRefresh.isRefreshing = true
            }

            ViewStatus.FAILED -> {
                a.showErrorState()
            }

            ViewStatus.SUCCESS -> {
                val binding = a.binding!!
                binding.fullLayoutUiFailed.visibility = View.GONE
                binding.layoutUiFailed.root.visibility = View.GONE
                binding.recyclerViewLiveEvent.visibility = View.VISIBLE
                val currentState = heroSection?.state
                // PRE_MATCH reports "pre_match", POST_MATCH "post_match", and anything else, a
                // missing hero section included, "normal".
                val stats =
                    when (currentState) {
                        HeroSectionState.PRE_MATCH -> "pre_match"
                        HeroSectionState.POST_MATCH -> "post_match"
                        else -> "normal"
                    }
                // pageName is set before tracking, so both analytics calls see the current page
                // id.
                a.pageName = a.viewModel.pageId
                a.analytics.trackLiveEventState(stats)
                a.trackAction(a.viewModel.pageId)
                binding.swipeRefresh.isRefreshing = false
                val components = data.components
                // A successful load without a hero section is still shown as an error.
                if (heroSection != null) {
                    when (heroSection.state) {
                        HeroSectionState.PRE_MATCH -> {
                            a.liveEventAdapter.submitList(components)
                            // Cancelling the previous timer keeps only one early-access check
                            // running after repeated emissions.
                            a.earlyAccessJob?.cancel()
                            a.earlyAccessJob =
                                a.viewLifecycleOwner.lifecycleScope.launch {
                                    a.startEarlyAccessTimeCheck(heroSection)
                                }
                        }

                        // The live case submits no list; it cancels any pre-match timer and hands
                        // off to the float player.
                        HeroSectionState.LIVE_MATCH -> {
                            a.earlyAccessJob?.cancel()
                            // A destroyed float player resets back handling; otherwise the
                            // activity, if it is a BaseActivity, is told back presses are handled.
                            if (a.floatPlayerViewModel.currentMode() is FloatPlayerMode.Destroyed) {
                                a.resetBackPressState()
                            } else {
                                (a.activity as? BaseActivity)?.onBackPressHandled(true)
                            }
                            a.startFloatPlayer(heroSection)
                        }

                        else -> {
                            // Covers POST_MATCH and any other hero state.
                            a.liveEventAdapter.submitList(components)
                        }
                    }
                } else {
                    a.showErrorState()
                }
            }

            else -> {}
        }
        // Unit is returned so the class satisfies its (Any?) -> Any type.
        return Unit
    }
}
