/*
 * Shows a live-event page: the view binding is built by hand, a RecyclerView is filled through an
 * EditorialAdapter whose events go to HomeAdapterCallbacks, and three view-model flows (page state
 * and two banner states) are rendered by observer objects tied to the view lifecycle. Loading
 * starts in onViewCreated and onResume, swipe-to-refresh forces a reload, and the failure layout
 * retries it. startFloatPlayer opens the activity-scoped float player for a hero section, either
 * directly or once startEarlyAccessTimeCheck sees the target time pass. binding is non-null only
 * from a successful onCreateView until onDestroyView, and every binding!! relies on that.
 */
package net.jalvatec.features.home.liveevent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import co.cytadex.base.BaseFragment
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import refresh.HeroRefreshHandler as SecondBannerStateObserver

import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.featureflags.FeatureFlagProvider

import app.editorial.component.ComponentHeroSection

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.binding.holders.LiveEventBinding
import viewbinding.BackButtonBinding
import databinding.LayoutUiFailedBinding
import androidx.core.content.ContextCompat
import editorial.adapter.EditorialAdapter
import app.ui.animation.enableChangeAnimations
import app.datetime.PersianDateUtils
import refresh.HeroRefreshHandler

import net.jalvatec.R

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import java.util.Date

class BaseLiveEventFragment : BaseFragment() {

    /**
     * Set only when onCreateView finds every required view, and cleared in onDestroyView; any
     * binding!! outside that window throws.
     */
    var binding: LiveEventBinding? = null
    /**
     * Polling job from startEarlyAccessTimeCheck; it is cancelled in onDestroyView and by the loop
     * itself once the time is reached.
     */
    var earlyAccessJob: Job? = null
    /**
     * Written by HomeAdapterCallbacks.onEpisodeClick, which cancels the previous job so only the
     * latest episode click navigates.
     */
    var episodeJob: Job? = null

    val episodeUseCase by lazy { get<GetEpisodeDetailUseCase>() }
    val featureFlags by lazy { get<FeatureFlagProvider>() }
    val viewModel: BaseLiveEventViewModel by viewModel { parametersOf(arguments) }

    private val onClickHomeAdapter by lazy { HomeAdapterCallbacks(this) }
    val liveEventAdapter by lazy { EditorialAdapter(onClickHomeAdapter) }

    /**
     * Scoped to the host activity, so every fragment in that activity gets the same instance.
     */
    val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel()

    /**
     * Also stops the swipe-refresh spinner, so a failed pull-to-refresh does not leave it running.
     */
    fun showErrorState() {
        binding!!.fullLayoutUiFailed.visibility = View.VISIBLE
        binding!!.layoutUiFailed.root.visibility = View.VISIBLE
        binding!!.recyclerViewLiveEvent.visibility = View.GONE
        binding!!.swipeRefresh.isRefreshing = false

    }

    fun startFloatPlayer(heroSection: ComponentHeroSection) {
        val channel = heroSection.channel
        // If the current page state has no channel descriptor, nothing is shown. The local named
        // channelId holds that descriptor, while the hero channel's channelID, which may be null,
        // goes to the channelId argument.
        val channelId = viewModel.pageStateFlow.value.channelDescriptor ?: return
        val channelLabel = heroSection.label
        floatPlayerViewModel.showLiveEvent(
            channelId = channel?.channelID,
            channelDescriptor = channelId,
            channelName = channel?.name,
            pageName = viewModel.pageId.orEmpty(),
            eventName = channelLabel
        )
    }

    /**
     * The coroutine runs in the view lifecycle scope, so it also ends when the view is destroyed.
     * If neither time can be parsed, it keeps polling until it is cancelled.
     */
    fun startEarlyAccessTimeCheck(heroSection: ComponentHeroSection) {
        earlyAccessJob = viewLifecycleOwner.lifecycleScope.launch {
            // Polls every second until the early access time (or the end time) has been reached
            while (true) {
                // Re-read on every pass. The elvis covers the whole first chain, so a missing or
                // unparseable earlyAccessTime falls back to endTime. Example: earlyAccessTime null
                // and endTime parsing to T; the player starts on the first tick where now >= T.
                val earlyAccess = heroSection.earlyAccessTime
                    ?.let { PersianDateUtils.parseDateTime(it) }
                    ?: heroSection.endTime
                        ?.let { PersianDateUtils.parseDateTime(it) }

                val now = Date().time
                if (earlyAccess != null && now >= earlyAccess) {
                    // Cancelling its own job only marks it cancelled; the non-suspending calls
                    // below still run before the return ends the loop.
                    earlyAccessJob?.cancel()
                    resetBackPressState()
                    startFloatPlayer(heroSection)
                    return@launch
                }
                // Because of this delay, the start can lag the target time by up to about a
                // second.
                delay(1000L)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_base_live_event, container, false)

        // Id of the view that is looked up last, reported if it is missing
        var missingId = R.id.coordinator_layout
        // Each level records the id it is about to look up before checking it, so the thrown
        // message names the first required view that is missing. Example: coordinator_layout
        // present but full_layout_ui_failed absent gives a message naming full_layout_ui_failed.
        // The coordinator is only checked, not kept.
        if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinator_layout) != null) {
            missingId = R.id.full_layout_ui_failed
            val fullLayoutUiFailed =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.full_layout_ui_failed)
            if (fullLayoutUiFailed != null) {
                missingId = R.id.layout_back_live_event
                val layoutBackLiveEventView = ViewBindings.findChildViewById<View>(view, R.id.layout_back_live_event)
                if (layoutBackLiveEventView != null) {
                    // Casting to Button throws ClassCastException for any other view type, and the
                    // same button serves as both root and backButton of its binding.
                    val backButton = layoutBackLiveEventView as Button
                    val layoutBackLiveEvent = BackButtonBinding(backButton, backButton)
                    missingId = R.id.layout_episodes_live_event
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_episodes_live_event) != null) {
                        missingId = R.id.layout_toolbar
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_toolbar) != null) {
                            missingId = R.id.layout_ui_failed
                            val layoutUiFailedView = ViewBindings.findChildViewById<View>(view, R.id.layout_ui_failed)
                            if (layoutUiFailedView != null) {
                                // The included failure layout gets its own binding, which exposes
                                // the retryButton wired in onViewCreated.
                                val layoutUiFailed = LayoutUiFailedBinding.bind(layoutUiFailedView)
                                missingId = R.id.recycler_view_live_event
                                val recyclerViewLiveEvent =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_live_event)
                                if (recyclerViewLiveEvent != null) {
                                    missingId = R.id.swipe_refresh
                                    val swipeRefresh =
                                        ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh)
                                    if (swipeRefresh != null) {
                                        missingId = R.id.toolbar_divider
                                        val toolbarDivider =
                                            ViewBindings.findChildViewById<View>(view, R.id.toolbar_divider)
                                        if (toolbarDivider != null) {
                                            // The root view must be a LinearLayout because of this
                                            // cast.
                                            binding = LiveEventBinding(
                                                view as LinearLayout,
                                                fullLayoutUiFailed,
                                                layoutBackLiveEvent,
                                                layoutUiFailed,
                                                recyclerViewLiveEvent,
                                                swipeRefresh,
                                                toolbarDivider
                                            )

                                            return binding!!.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with missingId naming that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        earlyAccessJob?.cancel()
        // After this, any binding!! in this class throws until the next onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Just start or refresh the data loading process
        viewModel.getPage(forceReload = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, so the base implementation already sees the new value.
        shouldTrackView = false
        super.onViewCreated(view, savedInstanceState)

        // On first display, getPage(false) runs here and again in onResume. Only swipe-to-refresh
        // passes true, and retry uses getPage's default argument.
        viewModel.getPage(false)
        binding!!.layoutBackLiveEvent.backButton.setOnClickListener {
        }
        binding!!.layoutBackLiveEvent.backButton.text = getString(R.string.live_event)
        binding!!.layoutUiFailed.retryButton.setOnClickListener {
            viewModel.getPage()
        }
        binding!!.recyclerViewLiveEvent.let {
            it.adapter = liveEventAdapter
            it.enableChangeAnimations()
            it.setHasFixedSize(false)
        }

        binding!!.swipeRefresh.apply {
            setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(), R.color.red_1
                )
            )
            setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(
                    requireContext(), R.color.black
                )
            )
            // Pulling down always requests a forced reload.
            setOnRefreshListener {
                viewModel.getPage(true)
            }
        }

        /**
         * Collect page state
         */
        val pageStateObserver = LiveEventStateObserver(this)
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed,
        // before onDestroyView clears binding. Both banner flows below use HeroRefreshHandler,
        // since SecondBannerStateObserver is only an import alias for it, with a separate instance
        // for each flow.
        viewModel.pageStateFlow.asLiveData().observe(viewLifecycleOwner) { pageStateObserver(it) }

        /**
         * Collect first banner section state
         */
        viewModel.firstBannerStateFlow.asLiveData().observe(
            viewLifecycleOwner,
            HeroRefreshHandler(this)
        )

        /**
         * Collect second banner section state
         */
        viewModel.secondBannerStateFlow.asLiveData().observe(
            viewLifecycleOwner,
            SecondBannerStateObserver(this)
        )
    }

}
