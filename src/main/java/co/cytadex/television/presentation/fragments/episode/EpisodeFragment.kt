/*
 * Shows a single television episode screen: a player, an episode list, a tab list, and fallback
 * layouts for a failed load and for a missing episode. The view is bound by hand in onCreateView.
 * In onViewCreated the adapters, click listeners, state observers and collectors are wired to an
 * EpisodeViewModel, which is built from a navigation model taken from the arguments or a deep
 * link. Tab and episode clicks go through that view model. Work is paired across the lifecycle:
 * the scroll listener between onResume and onPause, the login event job between onStart and
 * onStop, and every other nullable field is cleared in onDestroyView.
 */
package co.cytadex.television.presentation.fragments.episode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.foundation.lazy.d_2
import org.koin.core.qualifier.named
import androidx.compose.material.k0_2
import androidx.compose.runtime.s2_2
import androidx.compose.ui.graphics.g1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.m_2
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.cytadex.advertisement.presentation.AdvertisementBannerView
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkBuilder
import co.cytadex.base.ROUTE
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.general.analytics.CardType
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.player.ads.AdsMedia
import co.cytadex.player.media.Media
import co.cytadex.player.media.television.TelevisionController
import co.cytadex.player.media.television.TelevisionMedia
import co.cytadex.player.models.television.Television
import co.cytadex.player.realwatch.RealWatchPlayerListener
import co.cytadex.state.StateExtensions
import co.cytadex.television.presentation.customview.PlayerInfoView

import com.google.android.gms.internal.measurement.f1_2
import com.google.android.material.appbar.AppBarLayout
import com.jalvatec.player.Player

import databinding.EpisodeBinding
import episodeadapter.EpisodeAdapter
import episodelistener.EpisodeItemListener
import layoutbinding.LayoutEpisodeNotFoundBinding
import layoutbinding.LayoutSurveyFabBinding
import layoutbinding.LayoutUiFailedEpisodeBinding
import layoutbinding.SnackBtnCustomBinding
import layoutbinding.ViewProgressButtonForwardBinding
import mainui.configureMainScreen
import tabadapter.TabAdapter
import tabmodel.Tab

import kotlin.Pair
import kotlin.collections.s_2

import kotlinx.coroutines.Job
import kotlinx.coroutines.z_2

import net.jalvatec.R
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.data.sharemodel.Episode

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class EpisodeFragment : BaseFragment() {

    /**
     * Sets the lateinit loginLauncher here, before onCreate, so it exists for every later
     * callback. Reading it before onAttach has run throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val contract = e.c_2()
        loginLauncher = e0(LoginResultCallback(this), contract) as m_2<Intent>
    }

    lateinit var loginLauncher: m_2<Intent>
    /**
     * Non-null only between onCreateView and the last line of onDestroyView. The binding getter
     * below force-unwraps it, so any access outside that window throws a NullPointerException.
     */
    var _binding: EpisodeBinding? = null
    var adsMedia: AdsMedia? = null
    var episodeTabListener: EpisodeTabListener? = null
    var episodeScrollListener: EpisodeScrollListener? = null
    var fabScrollListener: FabScrollListener? = null
    var episodeStateListener: EpisodeStateListener? = null
    var scrollSpring: e2.d_2? = null
    var isActive = false
    var pendingAdRequest: ol.a_2.a_3? = null
    /**
     * Holds the Job returned in onStart so onStop can cancel it; the next onStart creates a fresh
     * one.
     */
    private var loginEventJob: Job? = null
    var media: Media<Television, TelevisionController>? = null
    /**
     * Resolved from Koin on first access rather than when the fragment is constructed.
     */
    val realWatchPlayerListener by lazy { get<RealWatchPlayerListener>() }
    val analyticsTracker: AnalyticsTracker by inject()
    val binding: EpisodeBinding
        get() = _binding!!
    /**
     * The view model gets one parameter, the navigation model. It is the argument stored under the
     * navigationModel string key, else deepLinkArgument(), else an empty string. requireArguments
     * throws if the fragment was created without arguments.
     */
    val viewModel by viewModel<EpisodeViewModel>(parameters = {
        val navigationModel = requireArguments().getString(getString(R.string.navigationModel))
            ?: deepLinkArgument()
            ?: ""
        d_2.e(arrayOf<Any>(navigationModel))
    })
    /**
     * Builds the new tab list with tabMapper.selectTab from the clicked index and the view model's
     * current tabs, and passes it with the index as a TabSelectionUpdate. It then runs
     * TabChangedCallback for the clicked tab and records analytics. Nulled in onDestroyView.
     */
    var onTabClickAction: ((Tab, Int) -> Unit)? = { tab, index ->
        val model = this@EpisodeFragment.viewModel
        val onChanged = TabChangedCallback(this@EpisodeFragment, tab, index)
        val tabs = model.tabMapper.selectTab(index, model.currentTabs())
        ai.k_2.c(model.tabsState, TabSelectionUpdate(tabs, index))
        onChanged.invoke()
        s2_2.p(this@EpisodeFragment.analytics())
    }
    /**
     * Handles clicks from the episode list. onEpisodeClick and onTagClick record analytics whether
     * or not they navigate, while onViewMoreClick logs view_more only when it gets as far as
     * loading.
     */
    var episodeCallbacks: EpisodeItemListener? = object : EpisodeItemListener {
        override fun onEpisodeClick(episodeId: String?) {
            val fragment = this@EpisodeFragment
            // Navigates only when the check on episodeId lets it through and the id differs from
            // the view model's current episode id. For example, with current id A, a click on A
            // skips navigation but still records the card.
            if (!kotlin.text.j_2.r(episodeId) && fragment.viewModel.currentEpisodeId() != episodeId) {
                fragment.navigateToDeepLink(
                    DeepLinkBuilder.build(ROUTE.ROUTE_EPISODE.value, episodeId, false).toString()
                )
            }
            s2_2.e(fragment.analytics(), CardType.EPISODE, episodeId)
        }

        override fun onViewMoreClick() {
            val fragment = this@EpisodeFragment
            // Either early return skips both the load and the view_more event, when the current
            // episode or its program id is null.
            val episode = fragment.viewModel.currentEpisode() ?: return
            val programId = episode.program?.programId ?: return
            val model = fragment.viewModel
            val lastTab = s_2.I(model.currentTabs())
            // Continue after the episodes already shown in the last tab.
            val offset = lastTab?.items?.let { it.size - 2 } ?: 0
            // Passes a ProgramEpisodesLoader with page size 10 and the computed offset, along with
            // the view model's scope and the dispatcher Koin holds under TWDispatchers.Default.
            ph.b_2.c(
                model.viewModelScope,
                KoinJavaComponent.get(z_2::class.java, named(TWDispatchers.Default)),
                null,
                ProgramEpisodesLoader(null, model, programId, 10, offset),
                2
            )
            val analytics = fragment.analytics()
            analytics.logEvent("view_more")
        }

        override fun onTagClick(tagId: String, title: String?) {
            val fragment = this@EpisodeFragment
            // Navigates to the tag screen with a bundle of tagId and a possibly null title only
            // when the check on tagId passes. The selected string is logged either way.
            if (!kotlin.text.j_2.r(tagId)) {
                fragment.navigate(
                    R.id.EpisodeFragment,
                    R.id.action_anyFragment_to_wellaLioFragment,
                    o1.b_2.a(Pair("tagId", tagId), Pair("title", title))
                )
            }
            val selected = fragment.getString(R.string.jalvatecSelected)
            s2_2.q(fragment.analytics(), selected)
        }
    }
    /**
     * Both adapters are lazy, so each is created once per fragment instance and reattached to the
     * new lists whenever the view is recreated. Each keeps the callback value its field held at
     * creation.
     */
    val episodeAdapter by lazy { EpisodeAdapter(episodeCallbacks) }
    val tabAdapter by lazy { TabAdapter(onTabClickAction) }
    val downloadManager: DownloadManager by inject()

    companion object {
        const val defaultTabIndex = 0

        @JvmStatic
        fun showLoginDialog(fragment: EpisodeFragment) {
            val context = fragment.requireContext()
            val message = fragment.getString(R.string.forThisActionPleaseEntireToAccount)
            val confirm = fragment.getString(R.string.enterToAccount)
            val cancel = fragment.getString(R.string.cancel)
            f1_2.c(context)
            val modal = LoginRequiredModal(message, confirm, cancel, fragment)
            f1_2.j?.show(modal)
        }
    }

    /**
     * Does nothing when the episode or its file is null; otherwise hands the whole episode to the
     * injected DownloadManager.
     */
    fun downloadEpisode(episode: Episode?) {
        if (episode?.episodeFile == null) {
            return
        }
        downloadManager.download(episode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root
        // itself.
        val view = inflater.inflate(R.layout.fragment_episode, container, false)
        // Binds the layout by hand and reports the first required view that is missing.
        var missingId = R.id.advertisementView
        val advertisementView = k0_2.d(view, R.id.advertisementView) as AdvertisementBannerView?
        if (advertisementView != null) {
            missingId = R.id.app_bar_episode
            val appBarEpisode = k0_2.d(view, R.id.app_bar_episode) as AppBarLayout?
            if (appBarEpisode != null) {
                missingId = R.id.btn_snack
                val btnSnack = k0_2.d(view, R.id.btn_snack)
                if (btnSnack != null) {
                    SnackBtnCustomBinding.bind(btnSnack)
                    missingId = R.id.coordinatorLayout_episode
                    val coordinatorLayoutEpisode =
                        k0_2.d(view, R.id.coordinatorLayout_episode) as CoordinatorLayout?
                    if (coordinatorLayoutEpisode != null) {
                        missingId = R.id.cv_player_info
                        val cvPlayerInfo = k0_2.d(view, R.id.cv_player_info) as PlayerInfoView?
                        if (cvPlayerInfo != null) {
                            missingId = R.id.episode_empty
                            val episodeEmpty = k0_2.d(view, R.id.episode_empty) as TextView?
                            if (episodeEmpty != null) {
                                missingId = R.id.episode_header
                                // episode_header is only checked for presence; no reference to it
                                // is kept.
                                if ((k0_2.d(view, R.id.episode_header) as LinearLayout?) != null) {
                                    missingId = R.id.episode_player
                                    val episodePlayer = k0_2.d(view, R.id.episode_player) as Player?
                                    if (episodePlayer != null) {
                                        missingId = R.id.layout_back_episode
                                        val backView = k0_2.d(view, R.id.layout_back_episode)
                                        if (backView != null) {
                                            // The back layout is itself a Button, used as both the
                                            // root and the btn of its binding.
                                            val backButton = backView as Button
                                            val layoutBackEpisode =
                                                ViewProgressButtonForwardBinding(backButton, backButton)
                                            missingId = R.id.layout_btn_fab_episode
                                            val fabView = k0_2.d(view, R.id.layout_btn_fab_episode)
                                            if (fabView != null) {
                                                val layoutBtnFabEpisode = LayoutSurveyFabBinding.bind(fabView)
                                                missingId = R.id.layout_episode_not_found
                                                val notFoundView = k0_2.d(view, R.id.layout_episode_not_found)
                                                if (notFoundView != null) {
                                                    // The not-found layout reports its own ids through
                                                    // notFoundView's resources. btn_back is reported
                                                    // first; once btn_back is found,
                                                    // txt_episode_not_found is reported instead if that
                                                    // view is missing.
                                                    var notFoundMissingId = R.id.btn_back
                                                    val btnBack = k0_2.d(notFoundView, R.id.btn_back) as Button?
                                                    if (btnBack != null) {
                                                        val notFoundLayout = notFoundView as LinearLayout
                                                        if ((k0_2.d(notFoundView, R.id.txt_episode_not_found) as TextView?) != null) {
                                                            val layoutEpisodeNotFound =
                                                                LayoutEpisodeNotFoundBinding(notFoundLayout, btnBack, notFoundLayout)
                                                            // From here on, a missing view falls through to the
                                                            // throw right after this block, carrying the
                                                            // missingId set by the last step.
                                                            missingId = R.id.layout_player
                                                            val layoutPlayer =
                                                                k0_2.d(view, R.id.layout_player) as ConstraintLayout?
                                                            if (layoutPlayer != null) {
                                                                missingId = R.id.layout_ui_failed
                                                                val uiFailedView = k0_2.d(view, R.id.layout_ui_failed)
                                                                if (uiFailedView != null) {
                                                                    val layoutUiFailed =
                                                                        LayoutUiFailedEpisodeBinding.bind(uiFailedView)
                                                                    missingId = R.id.pb_load_network
                                                                    val pbLoadNetwork =
                                                                        k0_2.d(view, R.id.pb_load_network) as ProgressBar?
                                                                    if (pbLoadNetwork != null) {
                                                                        missingId = R.id.rv_episode
                                                                        val rvEpisode =
                                                                            k0_2.d(view, R.id.rv_episode) as RecyclerView?
                                                                        if (rvEpisode != null) {
                                                                            missingId = R.id.rv_tab
                                                                            val rvTab =
                                                                                k0_2.d(view, R.id.rv_tab) as RecyclerView?
                                                                            if (rvTab != null) {
                                                                                missingId = R.id.sr_episode
                                                                                val srEpisode =
                                                                                    k0_2.d(view, R.id.sr_episode) as SwipeRefreshLayout?
                                                                                if (srEpisode != null) {
                                                                                    // The cast assumes the layout's top view is a
                                                                                    // LinearLayout; any other type throws
                                                                                    // ClassCastException.
                                                                                    _binding = EpisodeBinding(
                                                                                        view as LinearLayout,
                                                                                        advertisementView,
                                                                                        appBarEpisode,
                                                                                        coordinatorLayoutEpisode,
                                                                                        cvPlayerInfo,
                                                                                        episodeEmpty,
                                                                                        episodePlayer,
                                                                                        layoutBackEpisode,
                                                                                        layoutBtnFabEpisode,
                                                                                        layoutEpisodeNotFound,
                                                                                        layoutPlayer,
                                                                                        layoutUiFailed,
                                                                                        pbLoadNetwork,
                                                                                        rvEpisode,
                                                                                        rvTab,
                                                                                        srEpisode
                                                                                    )
                                                                                    return binding.root
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            throw NullPointerException(
                                                                "Missing required view with ID: " +
                                                                    view.resources.getResourceName(missingId)
                                                            )
                                                        }
                                                        notFoundMissingId = R.id.txt_episode_not_found
                                                    }
                                                    throw NullPointerException(
                                                        "Missing required view with ID: " +
                                                            notFoundView.resources.getResourceName(notFoundMissingId)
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
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Teardown reads binding throughout, so _binding is cleared only on the last line. Detaching
     * both adapters unregisters the lists from the lazily kept adapters, which outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fabScrollListener?.let {
            binding.rvEpisode.removeOnScrollListener(it)
            fabScrollListener = null
        }
        CustomSnackBar.current?.b(3)
        // Playback is paused before the media and then the player view are released below.
        binding.episodePlayer.pause()
        scrollSpring = null
        episodeScrollListener = null
        episodeCallbacks = null
        episodeTabListener = null
        onTabClickAction = null
        binding.rvEpisode.adapter = null
        binding.rvTab.adapter = null
        media?.release()
        binding.episodePlayer.release()
        episodeStateListener = null
        adsMedia = null
        media = null
        pendingAdRequest = null
        _binding = null
    }

    /**
     * New tab and scroll listeners are built on every resume. The scroll listener attached here is
     * removed in onPause, so each resume and pause pair adds and removes one. Survey visibility is
     * also rechecked each time.
     */
    override fun onResume() {
        super.onResume()
        episodeTabListener = EpisodeTabListener(this)
        episodeScrollListener = EpisodeScrollListener(this)
        val rvEpisode = binding.rvEpisode
        episodeScrollListener?.let { rvEpisode.addOnScrollListener(it) }
        setSurveyVisible(isSurveyEnabled())
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        val rvEpisode = binding.rvEpisode
        // The force-unwrap relies on onResume having set episodeScrollListener, which always runs
        // before onPause.
        rvEpisode.removeOnScrollListener(episodeScrollListener!!)
        // The position is saved per episode only when media is a TelevisionMedia, an episode id is
        // known and the player reports a position. If any of these is missing, the save is skipped
        // silently.
        val televisionMedia = media as? TelevisionMedia ?: return
        val episodeId = viewModel.currentEpisodeId() ?: return
        val currentPosition = binding.episodePlayer.getCurrentPosition()
        if (currentPosition != null) {
            televisionMedia.savePosition(currentPosition, episodeId)
        }
    }

    override fun onStart() {
        super.onStart()
        configureMainScreen(title = null, showBackButton = false, showBottomNavigation = true)
        // Keeping the returned Job ties login event collection to the started state: onStop
        // cancels it and each onStart makes a new one.
        loginEventJob = ph.b_2.c(g1_2.j(this), null, null, LoginEventCollector(this, null), 3)
    }

    override fun onStop() {
        super.onStop()
        loginEventJob?.cancel()
        loginEventJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = viewModel
        // Falls back to the raw navigation model string when the current episode result has no
        // mapped episode id yet. It is set before super.onViewCreated runs.
        contentId = model.episodeResult.value.mapToEpisode?.episodeId ?: model.navigationModel
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            rvEpisode.adapter = episodeAdapter
            rvTab.apply {
                adapter = tabAdapter
                itemAnimator = null
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
            }
            srEpisode.apply {
                setColorSchemeColors(i1.a_2.b(requireContext(), R.color.red_1))
                setProgressBackgroundColorSchemeColor(i1.a_2.b(requireContext(), R.color.black))
                // Only the colours are set; pull-to-refresh itself stays disabled.
                isEnabled = false
            }
            layoutBackEpisode.btn.apply {
                setOnClickListener(BackClickListener(this@EpisodeFragment, 0))
                text = this@EpisodeFragment.resources.getText(R.string.back)
            }
            layoutUiFailed.btnRetry.setOnClickListener(RetryClickListener(this@EpisodeFragment))
            layoutEpisodeNotFound.btnBack.setOnClickListener(NotFoundBackClickListener(this@EpisodeFragment, 0))
        }
        // The player info card opens expanded when the view model expects playback to start after
        // login, and collapsed otherwise.
        if (viewModel.playWhenReadyAfterLogin()) {
            binding.cvPlayerInfo.expand()
        } else {
            binding.cvPlayerInfo.collapse()
        }
        // ViewModelCollector and PusheStateCollector are given the view lifecycle owner, while
        // NetworkCollector and IspCostCollector below are given the fragment itself.
        ph.b_2.c(g1_2.j(viewLifecycleOwner), null, null, ViewModelCollector(this, null), 3)
        // Both states become LiveData observed with the view lifecycle owner, so their observers
        // are removed when the view is destroyed.
        viewModel.contentState.asLiveData()
            .observe(viewLifecycleOwner, StateExtensions.ObserverAdapter(ContentStateObserver(this)))
        viewModel.actionState.asLiveData()
            .observe(viewLifecycleOwner, StateExtensions.ObserverAdapter(ActionStateObserver(this)))
        ph.b_2.c(g1_2.j(viewLifecycleOwner), null, null, PusheStateCollector(this, null), 3)
        ph.b_2.c(g1_2.j(this), null, null, NetworkCollector(this, null), 3)
        ph.b_2.c(g1_2.j(this), null, null, IspCostCollector(this, null), 3)
        val rvTab = binding.rvTab
        // The height is read after the first layout and passed into the spring.
        val spring = e2.d_2(rvTab)
        spring.t = null
        spring.u = Float.MAX_VALUE
        rvTab.post {
            val tabHeight = rvTab.height.toFloat()
            spring.t = e2.e_2(tabHeight)
        }
        // Stored so onDestroyView can drop it together with the view.
        scrollSpring = spring
    }

    /**
     * This replaces the FabScrollListener on every call, including when hiding. The field keeps the
     * latest one, which onDestroyView detaches.
     */
    override fun setSurveyVisible(visible: Boolean) {
        // The click listener on fabSurvey is also reset on every call, whether the survey is shown
        // or hidden.
        binding.layoutBtnFabEpisode.layoutSurvey.visibility = if (visible) View.VISIBLE else View.GONE
        val rvEpisode = binding.rvEpisode
        val listener = FabScrollListener(binding.layoutBtnFabEpisode.fabSurvey)
        // Removing the previous listener before adding the new one keeps a single
        // FabScrollListener on rvEpisode across the repeated calls from onResume.
        fabScrollListener?.let { rvEpisode.removeOnScrollListener(it) }
        rvEpisode.addOnScrollListener(listener)
        fabScrollListener = listener
        binding.layoutBtnFabEpisode.fabSurvey.setOnClickListener(SurveyClickListener(this))
    }
}
