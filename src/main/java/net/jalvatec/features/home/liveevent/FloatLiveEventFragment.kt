package net.jalvatec.features.home.liveevent

import ads.AdsLoaderBuilder
import tc.BannerAdsViewState
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.i0_2
import androidx.compose.foundation.lazy.layout.d1_2
import androidx.compose.foundation.lazy.layout.l1_2
import androidx.compose.foundation.pager.j0_2
import androidx.compose.foundation.text.s1_2
import androidx.compose.foundation.text.z0_2
import androidx.compose.foundation.x0_2
import androidx.compose.ui.node.f1_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.cytadex.advertisement.presentation.AdvertisementBannerView
import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.filter.presentation.FilterListener
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.floatplayer.ui.FloatPlayerState
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarRequirement
import co.cytadex.player.PlayerMedia
import co.cytadex.profile.presentation.fragments.accountsetting.FragmentCallback
import co.cytadex.profile.presentation.fragments.accountsetting.SingleVideoMediaSourceFactory
import co.cytadex.television.presentation.customview.PlayerInfoView
import co.cytadex.television.presentation.fragments.live.FragmentClickListener
import com.google.android.material.appbar.AppBarLayout
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import comparison.MediaComparator
import androidx.core.content.ContextCompat as ColorCompat
import contract.LoginContract
import databinding.FloatLiveEventBinding
import app.data.ShowMoreBinding
import editorial.adapter.HomeAdapter
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import listener.RefreshCallback
import app.compose.internal.GestureModalUtils
import net.jalvatec.features.home.liveevent.moments.ImportantMomentsBottomSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.animation.RecyclerAnimations
import snackbutton.SnackButtonBinding
import state.EpisodeViewState
import databinding.LayoutUiFailedBinding
import generated.common.PageClass

/**
 * Shows a live event page: player info with a favorite toggle, two ad banners, a list driven by
 * homeAdapter, and an important-moments sheet. Most view access goes through binding!!, so it is
 * only valid between onCreateView and onDestroyView.
 */
class FloatLiveEventFragment : BaseFragment() {

    val episodeUseCase: GetEpisodeDetailUseCase by inject()

    val featureFlags: FeatureFlagProvider by inject()

    val onClickHomeAdapter = lazy(s1_2(this, 17))

    val homeAdapter = lazy(d1_2(this, 18))

    val floatLiveEventViewModel: FloatLiveEventViewModel by viewModel(parameters = i0_2(this, 17))

    val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel()

    val downloadManager: DownloadManager by inject()

    /**
     * Set only when onCreateView succeeds and cleared in onDestroyView. Any binding!! outside that
     * window throws NullPointerException instead of touching stale views.
     */
    var binding: FloatLiveEventBinding? = null

    var episodeJob: Job? = null

    lateinit var loginLauncher: ActivityResultLauncher<*>

    override val getPageClass: PageClass
        get() = PageClass.LIVE_EVENT

    var currentMedia: PlayerMedia? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity-result launchers must be registered before the fragment reaches STARTED.
        // onAttach runs before that on every attach.
        loginLauncher = registerForActivityResult(
            LoginContract(),
            androidx.activity.compose.b_2(this, 8)
        )
    }

    fun downloadEpisode(episodeInfo: Episode?) {
        // Does nothing when there is no episode or it has no file, so nothing is queued.
        if (episodeInfo?.episodeFile == null) return
        downloadManager.download(l1_2.M(episodeInfo))
    }

    fun showLoginDialog() {
        val context = requireContext()
        val titleMessage = getString(net.jalvatec.R.string.forThisActionPleaseEntireToAccount)
        val buttonPositiveText = getString(net.jalvatec.R.string.enterToAccount)
        val buttonNegativeText = getString(net.jalvatec.R.string.cancel)
        // attach has to run before gestureModal is read. If gestureModal is still null, nothing is
        // shown.
        GestureModalUtils.attach(context)
        val alertDialogListener = ShowMoreBinding(titleMessage, buttonPositiveText, buttonNegativeText, this, 3)
        GestureModalUtils.gestureModal?.show(alertDialogListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackCallback(this, j0_2(this, 13))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(net.jalvatec.R.layout.fragment_float_live_event, container, false)
        // Id reported when a required child view is missing
        var missingId = net.jalvatec.R.id.advertisementFirstView
        // missingId is updated before each lookup, so the exception names the first id that is
        // absent. Lookups run in a fixed order, and only the first gap is reported.
        val advertisementFirstView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.advertisementFirstView) as AdvertisementBannerView?
        if (advertisementFirstView != null) {
            missingId = net.jalvatec.R.id.advertisementSecondView
            val advertisementSecondView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.advertisementSecondView) as AdvertisementBannerView?
            if (advertisementSecondView != null) {
                missingId = net.jalvatec.R.id.app_bar_episode
                val appBarEpisode = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.app_bar_episode) as AppBarLayout?
                if (appBarEpisode != null) {
                    missingId = net.jalvatec.R.id.btn_go_to_liveEvent
                    val goToLiveEvent = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.btn_go_to_liveEvent) as Button?
                    if (goToLiveEvent != null) {
                        missingId = net.jalvatec.R.id.btn_snack
                        val btnSnack = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.btn_snack)
                        if (btnSnack != null) {
                            // btn_snack is only checked for presence and bound here. It is not
                            // stored in binding, and neither is app_bar_episode.
                            SnackButtonBinding.bind(btnSnack)
                            missingId = net.jalvatec.R.id.coordinatorLayout_episode
                            val coordinatorLayoutEpisode = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.coordinatorLayout_episode) as CoordinatorLayout?
                            if (coordinatorLayoutEpisode != null) {
                                missingId = net.jalvatec.R.id.cv_player_info
                                val cvPlayerInfo = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.cv_player_info) as PlayerInfoView?
                                if (cvPlayerInfo != null) {
                                    missingId = net.jalvatec.R.id.layout_episode_not_found
                                    val layoutEpisodeNotFound = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.layout_episode_not_found)
                                    if (layoutEpisodeNotFound != null) {
                                        val layoutEpisodeNotFoundBinding = f1_2.k(layoutEpisodeNotFound)
                                        missingId = net.jalvatec.R.id.layout_ui_failed
                                        val layoutUiFailed = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.layout_ui_failed)
                                        if (layoutUiFailed != null) {
                                            val layoutUiFailedBinding = LayoutUiFailedBinding.bind(layoutUiFailed)
                                            missingId = net.jalvatec.R.id.live_event_information_view
                                            val liveEventInformationView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.live_event_information_view) as FrameLayout?
                                            if (liveEventInformationView != null) {
                                                missingId = net.jalvatec.R.id.pb_load_network
                                                val pbLoadNetwork = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.pb_load_network) as ProgressBar?
                                                if (pbLoadNetwork != null) {
                                                    missingId = net.jalvatec.R.id.recycler_view_live_event
                                                    val recyclerViewLiveEvent = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.recycler_view_live_event) as RecyclerView?
                                                    if (recyclerViewLiveEvent != null) {
                                                        missingId = net.jalvatec.R.id.swipe_refresh
                                                        val swipeRefresh = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.swipe_refresh) as SwipeRefreshLayout?
                                                        if (swipeRefresh != null) {
                                                            missingId = net.jalvatec.R.id.txt_channel_archive
                                                            val txtChannelArchive = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.txt_channel_archive) as TextView?
                                                            if (txtChannelArchive != null) {
                                                                missingId = net.jalvatec.R.id.txt_important_moments
                                                                val txtImportantMoments = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.txt_important_moments) as TextView?
                                                                if (txtImportantMoments != null) {
                                                                    binding = FloatLiveEventBinding(
                                                                        view as LinearLayout,
                                                                        advertisementFirstView,
                                                                        advertisementSecondView,
                                                                        goToLiveEvent,
                                                                        coordinatorLayoutEpisode,
                                                                        cvPlayerInfo,
                                                                        layoutEpisodeNotFoundBinding,
                                                                        layoutUiFailedBinding,
                                                                        liveEventInformationView,
                                                                        pbLoadNetwork,
                                                                        recyclerViewLiveEvent,
                                                                        swipeRefresh,
                                                                        txtChannelArchive,
                                                                        txtImportantMoments
                                                                    )
                                                                    // The layout root must be a LinearLayout. Any other
                                                                    // root makes this cast throw ClassCastException.
                                                                    return view as LinearLayout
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
                    }
                }
            }
        }

        // Reached only when one of the lookups above returned null. The message carries the full
        // resource name of missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    var importantMomentsBottomSheet: ImportantMomentsBottomSheet? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The sheet is dismissed along with the view, but the reference is kept.
        if (importantMomentsBottomSheet != null) {
            importantMomentsBottomSheet?.dismiss()
        }
        // Cleared after super, so later binding!! calls fail fast.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch { listenToLoginEvent() }
        lifecycleScope.launch { listenToFloatPlayerState() }
    }

    private suspend fun listenToLoginEvent() {
        floatLiveEventViewModel.authRepository.userState.collect { user ->
            if (user.isLogin) {
                floatLiveEventViewModel.fetchFavoriteStatus()
                GestureModalUtils.dismiss()
            }
        }
    }

    private suspend fun listenToFloatPlayerState() {
        floatPlayerViewModel.uiState.collect {
            // Any mode other than Normal drops the current snackbar. Only Fullscreen dismisses the
            // bottom sheet and forgets its reference.
            if (it.mode !is FloatPlayerMode.Normal) CustomSnackBar.currentSnackBar?.dismiss()
            if (it.mode is FloatPlayerMode.Fullscreen) {
                importantMomentsBottomSheet?.dismiss()
                importantMomentsBottomSheet = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pageName = floatLiveEventViewModel.currentPageName

        analytics.setDeviceId("live ")

        super.onViewCreated(view, savedInstanceState)

        // Non-null here because onCreateView either assigned binding or threw.
        with(binding!!) {

            swipeRefresh.setColorSchemeColors(ColorCompat.getColor(requireContext(), net.jalvatec.R.color.red_1))
            swipeRefresh.setProgressBackgroundColorSchemeColor(ColorCompat.getColor(requireContext(), net.jalvatec.R.color.black))
            swipeRefresh.setOnRefreshListener(RefreshCallback(this@FloatLiveEventFragment, 8))

            recyclerViewLiveEvent.adapter = homeAdapter.value as HomeAdapter
            RecyclerAnimations.configure(recyclerViewLiveEvent)
            recyclerViewLiveEvent.setHasFixedSize(false)
            layoutUiFailed.btnRetry.setOnClickListener(
                FloatLiveEventClickListener(this@FloatLiveEventFragment)
            )
            (layoutEpisodeNotFound.c as Button).setOnClickListener(
                FragmentClickListener(3, this@FloatLiveEventFragment)
            )

            // A null isFavorite counts as not favorite. This sets the initial icon before any
            // favorite state is collected.
            val isCurrentPageInFavorites =
                floatLiveEventViewModel.mutableFavoriteState.value.isFavorite ?: false
            if (isCurrentPageInFavorites) cvPlayerInfo.showFavorite() else cvPlayerInfo.showUnfavorite()

            floatLiveEventViewModel.uiState.asLiveData().observe(
                viewLifecycleOwner,
                Observer(z0_2(this@FloatLiveEventFragment, 1))
            )
            floatLiveEventViewModel.firstBannerState.asLiveData().observe(
                viewLifecycleOwner,
                Observer(FragmentCallback(this@FloatLiveEventFragment, 3))
            )
            floatLiveEventViewModel.secondBannerState.asLiveData().observe(
                viewLifecycleOwner,
                Observer(SingleVideoMediaSourceFactory(this@FloatLiveEventFragment, 5))
            )

            floatLiveEventViewModel.informationState.asLiveData().observe(
                viewLifecycleOwner,
                Observer(androidx.compose.ui.input.pointer.y_2(this@FloatLiveEventFragment, 5))
            )

            // Launched on the view's lifecycle scope, so it is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { listenToCurrentFloatMedia() }

            viewLifecycleOwner.lifecycleScope.launch { listenFavoriteState() }

            txtImportantMoments.setOnClickListener(
                FilterListener(
                    this@FloatLiveEventFragment,
                    4,
                )
            )
        }
    }

    private suspend fun listenToCurrentFloatMedia() {
        floatPlayerViewModel.uiState
            .distinctUntilChanged(MediaComparator(16, 0))
            .collectLatest {
                // States other than Ready leave currentMedia and the loaded page unchanged.
                if (it.state == FloatPlayerState.Ready) {
                    val media = it.media
                    currentMedia = media
                    // Both media kinds reload the page under their own pageName. Only episode
                    // media also updates episode state.
                    if (media is PlayerMedia.Live) {
                        floatLiveEventViewModel.currentPageName = media.pageName
                        floatLiveEventViewModel.loadPage()
                    } else if (media is PlayerMedia.EpisodeMedia) {
                        floatLiveEventViewModel.currentPageName = media.pageName
                        floatLiveEventViewModel.loadPage()
                        val episode = media.episode
                        if (episode != null) {
                            BaseFragment.onEpisodeChanged(this, episode.episodeId)
                            val viewModel = floatLiveEventViewModel
                            val episodeId = episode.episodeId
                            // Episode state and the favorite lookup both need an id, so a null
                            // episodeId skips both. Favorite status is fetched only for a
                            // logged-in user.
                            if (episodeId != null) {
                                viewModel.mutableEpisodeState.value = EpisodeViewState(episodeId, episode)
                                if (viewModel.authRepository.isLoggedIn()) {
                                    viewModel.fetchFavoriteStatus()
                                }
                            }
                        }
                    }
                }
            }
    }

    private suspend fun listenFavoriteState() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            floatLiveEventViewModel.favoriteState.asLiveData().observe(viewLifecycleOwner) { favoriteState ->
                when (favoriteState.viewStatus.ordinal) {
                    0 -> Unit
                    1 -> {
                        binding!!.cvPlayerInfo.showFavoriteLoading()
                        binding!!.cvPlayerInfo.disableFavoriteButton()
                    }
                    2 -> {
                        binding!!.cvPlayerInfo.enableFavoriteButton()
                        binding!!.cvPlayerInfo.hideFavoriteLoading()
                        val stateFlow = floatLiveEventViewModel.mutableFavoriteState
                        // Resetting to INITIAL means a later emission of the same state falls into
                        // the no-op branch instead of repeating the branch-2 work.
                        stateFlow.value = stateFlow.value.copy(viewStatus = ViewStatus.INITIAL)
                    }
                    3 -> {
                        binding!!.cvPlayerInfo.enableFavoriteButton()
                        binding!!.cvPlayerInfo.hideFavoriteLoading()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                if (favoriteState.showSnack) {
                    // A null message shows an empty snackbar text.
                    val message = favoriteState.message ?: ""
                    val textAction = getString(net.jalvatec.R.string.favorite_videos)
                    val snackBarCallback = x0_2(this, 21)
                    CustomSnackBar.show(
                        SnackBarRequirement(
                            message,
                            textAction,
                            requireView(),
                            requireContext(),
                        ),
                        snackBarCallback
                    )
                    val stateFlow = floatLiveEventViewModel.mutableFavoriteState
                    // Clearing showSnack right after showing it gives one snackbar per request,
                    // even if the state is emitted again.
                    stateFlow.value = stateFlow.value.copy(showSnack = false)
                }

                // null and false both render the unfavorite icon.
                if (favoriteState.isFavorite == true)
                    binding!!.cvPlayerInfo.showFavorite()
                else
                    binding!!.cvPlayerInfo.showUnfavorite()
            }
        }
    }

    companion object {

        /**
         * Ordinals 0 and 1 leave the banner untouched, 2 hides it, and 3 shows it and starts an ad
         * load.
         */
        @JvmStatic
        fun handleBannerState(
            fragment: FloatLiveEventFragment,
            viewState: BannerAdsViewState,
            bannerView: AdvertisementBannerView,
        ) {
            when (viewState.viewStatus.ordinal) {
                0, 1 -> Unit
                2 -> bannerView.hide()
                3 -> {
                    bannerView.show()
                    val builder = AdsLoaderBuilder()
                    builder.context = fragment.context
                    builder.ads = bannerView
                    builder.addsInfo = viewState.adsInfo
                    // Fails when the fragment has no view yet
                    fragment.viewLifecycleOwner
                    builder.loadResultObserver = AdsCallbacksDispatcher(fragment, 0)
                    builder.onClickObserver =
                        androidx.compose.foundation.text.contextmenu.internal.i_2(fragment, 12)
                    builder.build().load()
                    // Layout is requested again after the banner is made visible and its load
                    // starts.
                    bannerView.requestLayout()
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
