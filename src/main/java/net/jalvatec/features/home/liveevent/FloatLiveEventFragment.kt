/*
 * Shows the live-event page under the float player. It binds its layout by hand in onCreateView,
 * then onViewCreated wires the refresh, the editorial list, the played episode's card and two ad
 * banners to the view model's flows. The activity-scoped float player view model drives it: each
 * successful media change sets the page view model's episodeId and reloads the page, and mode
 * changes dismiss the snackbar and the moments sheet. Favourite results come back through
 * listenFavoriteState, which updates the card, shows a snackbar once and resets the one-shot
 * flags. binding is non-null only from the end of onCreateView to onDestroyView, and every
 * binding!! depends on that window.
 */
package net.jalvatec.features.home.liveevent

import co.cytadex.television.presentation.fragments.live.FragmentClickListener
import adsbanner.BannerAdsBuilder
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
import androidx.activity.result.contract.ActivityResultContracts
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
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.floatplayer.ui.FloatPlayerUiState
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarRequirement
import co.cytadex.player.PlayerMedia
import co.cytadex.television.presentation.customview.PlayerInfoView
import net.jalvatec.features.auth.otp.otpfragment.OtpFragmentAction
import com.google.android.material.appbar.AppBarLayout
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import co.cytadex.general.utils.PermissionRequester
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import androidx.core.content.ContextCompat
import databinding.FloatLiveEventBinding
import databinding.LoginModalBinding
import download4.DownloadEpisode
import editorial.adapter.AdsCallbacks
import editorial.adapter.EditorialAdapter
import modalcontent.ModalContentBinder
import app.editorial.component.EditorialEpisode
import app.ui.animation.enableChangeAnimations
import app.ui.dispatch.PlayerInfoData
import archive.ChannelArchivePlayingEpisodeViewState as EpisodeDetailsState
import androidx.navigation.findNavController
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.compose.internal.GestureModalUtils
import co.cytadex.base.DeepLinkUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.jalvatec.features.home.liveevent.moments.ImportantMomentsBottomSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import snackbutton.SnackButtonBinding
import databinding.LayoutUiFailedBinding
import generated.common.PageClass
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet

/**
 * Lifecycle order matters here: onAttach registers loginLauncher, onCreate adds the back callback,
 * onCreateView builds binding, onViewCreated wires views and view-scoped collectors,
 * onStart/onStop start and cancel the fragment-scoped collectors, and onDestroyView drops binding.
 */
class FloatLiveEventFragment : BaseFragment() {

    /**
     * Not read in this class; HomeAdapterListener passes it and featureFlags to openEpisode to
     * resolve a clicked episode's link.
     */
    val episodeUseCase: GetEpisodeDetailUseCase by inject()

    val featureFlags: FeatureFlagProvider by inject()

    /** The page's rows report here (held by no file): a row, a link, a banner (HomeAdapterListener's onClickBanner) or an episode opens its page. */
    val onClickHomeAdapter = lazy {
        // Each callback turns its item into a link and hands it to openUrl; the row's event data
        // and the banner's position are ignored.
        object : AdsCallbacks {
            override fun onRowClick(url: String?, eventData: app.cardevent.CardEventData?) = openUrl(url)
            override fun onBannerClick(banner: app.editorial.component.Banner?, position: Int) = openUrl(banner?.link)
            override fun onLinkClick(link: String?) = openUrl(link)
            override fun onEpisodeClick(episode: EditorialEpisode?, position: Int?) {
                // A null episode opens nothing; otherwise the route is built from the episode by
                // DeepLinkUtils.
                if (episode != null) openUrl(DeepLinkUtils.buildRouteFor(episode))
            }
        }
    }

    /**
     * The adapter lives on the fragment, not the view, so it is created on first use in
     * onViewCreated and the same instance is attached to each new RecyclerView after the view is
     * recreated.
     */
    val homeAdapter = lazy { EditorialAdapter(onClickHomeAdapter.value) }

    /** The view model gets the page's name the float player hands in. */
    val floatLiveEventViewModel: FloatLiveEventViewModel by viewModel { parametersOf(arguments?.getString("INTENT_KEY_PAGE_NAME")) }

    /**
     * Scoped to the activity, so the mode changes sent from here (Mini on back, login and snackbar
     * action) change the float player the activity shares.
     */
    val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel()

    val downloadManager: DownloadManager by inject()

    /**
     * Assigned only at the end of onCreateView once every child view is found, and set to null in
     * onDestroyView; any binding!! outside that span throws.
     */
    var binding: FloatLiveEventBinding? = null

    /**
     * Written by HomeAdapterListener: each episode click cancels the previous job first, so only
     * the newest click's lookup can open a link.
     */
    var episodeJob: Job? = null

    /**
     * Assigned in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginLauncher: ActivityResultLauncher<*>

    /** The notification permission's answer, granted or refused, lets the played episode's download go ahead. */
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { downloadEpisode(floatLiveEventViewModel.playerState.value.episode) }

    /**
     * Fixed at LIVE_EVENT whichever media is playing.
     */
    override val pageClass: PageClass
        get() = PageClass.LIVE_EVENT

    /**
     * Holds the media of the last Success state seen by listenToCurrentFloatMedia, of any media
     * type; null until the first one.
     */
    var currentMedia: PlayerMedia? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before the fragment is created, as the Activity Result API
        // requires. The returned result is ignored: the favourite status is only re-read when the
        // user is logged in afterwards.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (floatLiveEventViewModel.getFavoriteManager().isLoggedIn()) floatLiveEventViewModel.getIsFavoriteStatus()
        }
    }

    fun downloadEpisode(episodeInfo: Episode?) {
        // Nothing happens for a null episode or one without a file. The program's title is used
        // when a program is present, else programTitle.
        if (episodeInfo?.episodeFile == null) return
        downloadManager.showDownloadOptions(
            DownloadEpisode(
                episodeInfo.episodeId, episodeInfo.title, episodeInfo.program?.title ?: episodeInfo.programTitle,
                episodeInfo.image, episodeInfo.duration, episodeInfo.episodeFile,
            )
        )
    }

    /**
     * The card's download (the first commit's `ShortsCallback` last branch): the attempt is reported, a guest is asked to sign
     * in; a signed-in user's download asks the notification permission first and goes ahead whether it is granted or not.
     */
    fun downloadClick(episode: Episode) {
        analytics.trackEvent("content_download_attempt")
        // A guest gets the login modal and no download; the return just ends the method with
        // showLoginDialog's Unit.
        if (!floatLiveEventViewModel.getFavoriteManager().isLoggedIn()) return showLoginDialog()
        // The requester is given the launcher registered while the fragment was constructed, since
        // a launcher can't be registered at click time.
        val requester = PermissionRequester(requireActivity(), PermissionRequester.NOTIFICATION_PERMISSIONS).apply { permissionLauncher = requestPermissionLauncher }
        // The granted and the refused callbacks both download the clicked episode; only the
        // missing-permission case waits for the answer.
        if (requester.hasPermissions()) downloadEpisode(episode) else requester.requestPermissions({ downloadEpisode(episode) }) { downloadEpisode(episode) }
    }

    fun showLoginDialog() {
        // The strings are read here, while the fragment is attached, so the modal's bind lambda
        // only uses the captured values.
        val context = requireContext()
        val titleMessage = getString(net.jalvatec.R.string.forThisActionPleaseEntireToAccount)
        val buttonPositiveText = getString(net.jalvatec.R.string.enterToAccount)
        val buttonNegativeText = getString(net.jalvatec.R.string.cancel)
        // prepare has to run before modal is read. If modal is still null, nothing is shown.
        GestureModalUtils.prepare(context)
        val alertDialogListener = object : ModalContentBinder {
            override fun bind(binding: LoginModalBinding, dismiss: () -> Unit) {
                binding.txtTitle.text = titleMessage
                binding.btnConfirm.text = buttonPositiveText
                // Confirm closes the modal, switches the float player to Mini mode and then opens
                // the login sheet on the parent fragment manager; cancel only closes the modal.
                binding.btnConfirm.setOnClickListener {
                    dismiss()
                    floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true))
                    LoginBottomSheet().show(parentFragmentManager, "login_bottom_sheet")
                }
                binding.btnCancel.text = buttonNegativeText
                binding.btnCancel.setOnClickListener { dismiss() }
            }
        }
        GestureModalUtils.modal?.show(alertDialogListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back action passed here switches the shared float player to Mini mode.
        addBackCallback(this) { floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false; the fragment attaches the returned view itself.
        val view = inflater.inflate(net.jalvatec.R.layout.fragment_float_live_event, container, false)
        // Id reported when a required child view is missing
        var missingId = net.jalvatec.R.id.advertisementFirstView
        // Each lookup is cast to its expected type; a view with the right id but the wrong type
        // throws ClassCastException rather than the NullPointerException at the end.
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
                                        // The not-found and failure layouts both use
                                        // LayoutUiFailedBinding, which is why each exposes root
                                        // and retryButton in onViewCreated.
                                        val layoutEpisodeNotFoundBinding = LayoutUiFailedBinding.bind(layoutEpisodeNotFound)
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
                                                                    // Reached only when all the lookups above found
                                                                    // their views; the root must be a LinearLayout or
                                                                    // the cast throws.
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

        // Reached when any lookup returned null, and missingId then holds that view's id: if
        // cv_player_info is absent, missingId was set to it just before its lookup, so the message
        // names cv_player_info.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** The important-moments sheet (`moments.ImportantMomentsBottomSheet`, internal to the module). */
    var importantMomentsBottomSheet: BottomSheetDialogFragment? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The sheet is dismissed along with the view, but the reference is kept; the view also goes
        // once the activity's state is saved, where a plain dismiss() throws.
        if (importantMomentsBottomSheet != null) {
            importantMomentsBottomSheet?.dismissAllowingStateLoss()
        }
        // Dropping the binding releases the views; every binding!! after this point throws until
        // the next onCreateView.
        binding = null
    }

    /** The collectors started in onStart; onStop cancels them, so each start runs one of each. */
    var startJobs: List<Job> = emptyList()

    override fun onStart() {
        super.onStart()
        // Uses the fragment's lifecycleScope, not the view's, so only the cancel in onStop ends
        // these collectors.
        startJobs = listOf(
        lifecycleScope.launch { listenToLoginEvent() },
        lifecycleScope.launch { listenToFloatPlayerState() })
    }

    override fun onStop() {
        // Cancelling before super.onStop stops both collectors while the fragment is still in the
        // started state.
        startJobs.forEach { it.cancel() }
        super.onStop()
    }

    private suspend fun listenToLoginEvent() {
        val authRepository = floatLiveEventViewModel.getFavoriteManager()
        // When getLoginStateFlow returns null, nothing is collected and the coroutine ends at
        // once. Each emission re-checks isLoggedIn instead of reading the emitted value, so
        // emissions while logged out do nothing.
        authRepository.getLoginStateFlow()?.collect {
            if (authRepository.isLoggedIn()) {
                floatLiveEventViewModel.getIsFavoriteStatus()
                GestureModalUtils.dismissModal()
            }
        }
    }

    private suspend fun listenToFloatPlayerState() {
        floatPlayerViewModel.uiStateFlow.collect {
            // Any mode other than Normal closes the current snackbar; Fullscreen also closes the
            // moments sheet and forgets it, so onDestroyView won't dismiss it again.
            if (it.mode !is FloatPlayerMode.Normal) CustomSnackBar.currentSnackbar?.dismiss()
            if (it.mode is FloatPlayerMode.Fullscreen) {
                importantMomentsBottomSheet?.dismiss()
                importantMomentsBottomSheet = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The page name is taken from the episodeId known at this point; listenToCurrentFloatMedia
        // later changes episodeId but does not update pageName.
        pageName = floatLiveEventViewModel.episodeId

        analytics.setDeviceId("live ")

        super.onViewCreated(view, savedInstanceState)

        // binding is non-null here because onCreateView either assigned it or threw.
        with(binding!!) {

            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), net.jalvatec.R.color.red_1))
            swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireContext(), net.jalvatec.R.color.black))
            // A pull reloads the page and hides the failure layout.
            swipeRefresh.setOnRefreshListener {
                floatLiveEventViewModel.getPage()
                layoutUiFailed.root.hide()
            }

            // The adapter is the fragment-held instance, so its state carries over when the view
            // is recreated.
            recyclerViewLiveEvent.adapter = homeAdapter.value
            recyclerViewLiveEvent.enableChangeAnimations()
            recyclerViewLiveEvent.setHasFixedSize(false)
            layoutUiFailed.retryButton.setOnClickListener(
                FloatLiveEventClickListener(this@FloatLiveEventFragment)
            )
            layoutEpisodeNotFound.retryButton.setOnClickListener(FragmentClickListener(3, this@FloatLiveEventFragment))
            // The played episode's buttons (the view calls these once its data is set).
            cvPlayerInfo.setPlayerInfoCallBack {
                // Each callback is attached once here and runs when the card calls it. Download
                // and share read the episode from playerState at click time, not at setup, and do
                // nothing while no episode is set.
                favoriteListener = { FloatLiveEventFavoriteToggle(this@FloatLiveEventFragment)(it) }
                dataDownloaded = { floatLiveEventViewModel.playerState.value.episode?.let(::downloadClick) }
                shareClickListener = { floatLiveEventViewModel.playerState.value.episode?.let { OtpFragmentAction(1, it, this@FloatLiveEventFragment)(null) } }
            }

            // The first icon comes from the current favourite value, with null treated as not
            // favourite, before listenFavoriteState has emitted anything.
            val isCurrentPageInFavorites =
                floatLiveEventViewModel.favoriteViewState.value.isFavorite ?: false
            if (isCurrentPageInFavorites) cvPlayerInfo.setFavoriteIconGray() else cvPlayerInfo.setFavoriteIconUnselected()

            // One observer instance per view handles every episode-details emission.
            val pageObserver = FloatLiveEventPageObserver(this@FloatLiveEventFragment)
            // Each flow is observed with viewLifecycleOwner, so the observers stop at
            // onDestroyView. The page and related flows drive the first and second banners.
            floatLiveEventViewModel.episodeDetailsFlow.asLiveData().observe(viewLifecycleOwner) { pageObserver(it) }
            floatLiveEventViewModel.pageFlow.asLiveData().observe(viewLifecycleOwner) {
                handleBannerState(this@FloatLiveEventFragment, it, advertisementFirstView)
            }
            floatLiveEventViewModel.relatedFlow.asLiveData().observe(viewLifecycleOwner) {
                handleBannerState(this@FloatLiveEventFragment, it, advertisementSecondView)
            }

            floatLiveEventViewModel.playerFlow.asLiveData().observe(viewLifecycleOwner, ::showInformation)

            // Runs for the whole view lifetime, not only while started. listenFavoriteState
            // restarts its collection on each start through repeatOnLifecycle.
            viewLifecycleOwner.lifecycleScope.launch { listenToCurrentFloatMedia() }

            viewLifecycleOwner.lifecycleScope.launch { listenFavoriteState() }

            txtImportantMoments.setOnClickListener {
                // Each tap creates a new sheet and replaces the stored reference, and the open
                // event is tracked after show is called.
                ImportantMomentsBottomSheet().also { importantMomentsBottomSheet = it }
                    .show(childFragmentManager, null)
                analytics.trackEvent("key_moments_open")
            }
        }
    }

    /** The played episode's card (title, views; its programme button: programme, channel) once its details are known. */
    fun showInformation(state: EpisodeDetailsState) {
        // Without an episode the card is left as it is, neither updated nor hidden; a null title
        // is shown as an empty string.
        val episode = state.episode ?: return
        binding!!.cvPlayerInfo.setData(
            PlayerInfoData(
                episode.program?.programId, episode.title.orEmpty(), false, episode.viewCountText, null,
                episode.program?.title, episode.channel?.name, episode.getPlayerInfoImage(),
            )
        )
        // The card is shown only after its data is set.
        binding!!.cvPlayerInfo.show()
    }

    private suspend fun listenToCurrentFloatMedia() {
        // Only changes to the (uiState, currentFloatMedia) pair pass: a switch from Normal to Mini
        // with the same state and media is dropped. collectLatest cancels a block still running
        // when a new pair arrives.
        floatPlayerViewModel.uiStateFlow
            .distinctUntilChangedBy { it.uiState to it.currentFloatMedia }
            .collectLatest {
                // States other than Success leave currentMedia and the loaded page unchanged.
                if (it.uiState == FloatPlayerUiState.Success) {
                    val media = it.currentFloatMedia
                    currentMedia = media
                    if (media is PlayerMedia.LiveEventMedia) {
                        // Live media only moves the page to the new page name and reloads it; the
                        // card waits for the view model's own player state.
                        floatLiveEventViewModel.episodeId = media.pageName
                        floatLiveEventViewModel.getPage()
                    } else if (media is PlayerMedia.ArchiveLiveEventMedia) {
                        floatLiveEventViewModel.episodeId = media.pageName
                        floatLiveEventViewModel.getPage()
                        // Archive media carries its episode, so the player state is set directly
                        // from it instead of being loaded. An episode with a null id is tracked
                        // but does not replace playerState and triggers no favourite check.
                        val episode = media.episode
                        if (episode != null) {
                            BaseFragment.trackContentView(this, episode.episodeId)
                            val viewModel = floatLiveEventViewModel
                            val episodeId = episode.episodeId
                            if (episodeId != null) {
                                viewModel.playerState.value = EpisodeDetailsState(episodeId = episodeId, episode = episode)
                                if (viewModel.getFavoriteManager().isLoggedIn()) {
                                    viewModel.getIsFavoriteStatus()
                                }
                            }
                        }
                    }
                }
            }
    }

    private suspend fun listenFavoriteState() {
        // Collection runs only while the view is started and starts again from the flow's current
        // state on each restart.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            floatLiveEventViewModel.favoriteViewFlow.collect { favoriteState ->
                when (favoriteState.viewStatus) {
                    // While loading, the favourite button is found by id inside the card and
                    // disabled, so repeat taps are ignored.
                    ViewStatus.LOADING -> {
                        binding!!.cvPlayerInfo.showFavoriteProgress()
                        binding!!.cvPlayerInfo.findViewById<View>(net.jalvatec.R.id.btn_favorite).isEnabled = false
                    }
                    ViewStatus.SUCCESS -> {
                        binding!!.cvPlayerInfo.findViewById<View>(net.jalvatec.R.id.btn_favorite).isEnabled = true
                        binding!!.cvPlayerInfo.hideFavoriteProgress()
                        val stateFlow = floatLiveEventViewModel.favoriteViewState
                        // SUCCESS is handled once: the shared state's status is set back to
                        // INITIAL, which this when ignores.
                        stateFlow.value = stateFlow.value.copy(viewStatus = ViewStatus.INITIAL)
                    }
                    ViewStatus.FAILED -> {
                        // FAILED enables the button and hides the progress but keeps the FAILED
                        // status in the state.
                        binding!!.cvPlayerInfo.findViewById<View>(net.jalvatec.R.id.btn_favorite).isEnabled = true
                        binding!!.cvPlayerInfo.hideFavoriteProgress()
                    }
                    else -> Unit
                }

                // showSnack works as a one-shot flag: after the snackbar is shown it is cleared in
                // the shared state. A null message is shown as an empty string.
                if (favoriteState.showSnack) {
                    val message = favoriteState.message ?: ""
                    val textAction = getString(net.jalvatec.R.string.favorite_videos)
                    // The action opens the user's favourite videos over the minimised player.
                    val snackBarCallback = {
                        floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true))
                        requireActivity().findNavController(net.jalvatec.R.id.fragmentContainer).navigate(net.jalvatec.R.id.FavoriteVideosFragment)
                    }
                    CustomSnackBar.showSnackBar(
                        SnackBarRequirement(
                            message,
                            textAction,
                            requireView(),
                            requireContext(),
                        ),
                        snackBarCallback
                    )
                    val stateFlow = floatLiveEventViewModel.favoriteViewState
                    stateFlow.value = stateFlow.value.copy(showSnack = false)
                }

                // The icon is set on every emission, whatever the status; a null isFavorite counts
                // as not favourite.
                if (favoriteState.isFavorite == true)
                    binding!!.cvPlayerInfo.setFavoriteIconGray()
                else
                    binding!!.cvPlayerInfo.setFavoriteIconUnselected()
            }
        }
    }

    companion object {

        /**
         * FAILED hides the banner, SUCCESS shows it and starts an ad load; other states leave it
         * untouched.
         */
        @JvmStatic
        fun handleBannerState(
            fragment: FloatLiveEventFragment,
            viewState: BannerAdsViewState,
            bannerView: AdvertisementBannerView,
        ) {
            // Each SUCCESS emission builds and binds a new banner with that state's adsInfo.
            when (viewState.viewStatus) {
                ViewStatus.FAILED -> bannerView.hide()
                ViewStatus.SUCCESS -> {
                    bannerView.show()
                    val builder = BannerAdsBuilder()
                    builder.activity = fragment.activity
                    builder.adsView = bannerView
                    builder.data = viewState.adsInfo
                    // Fails when the fragment has no view yet
                    builder.lifecycleOwner = fragment.viewLifecycleOwner
                    // Clicks on the banner's actions go to FloatLiveEventActionHandler, bound to
                    // this fragment.
                    builder.actionCallback = FloatLiveEventActionHandler(0, fragment)
                    // An empty url opens nothing.
                    builder.onLinkClick = { url -> if (url.isNotEmpty()) fragment.openUrl(url) }
                    builder.build().bindBanner()
                    // Asks for a new layout pass once the banner's content is bound.
                    bannerView.requestLayout()
                }
                else -> Unit
            }
        }
    }
}
