/*
 * Shows a TV channel's archive as a strip of dates, a paged list of episodes, and a player with an
 * info card for the chosen episode. onViewCreated passes the navigation arguments into the view
 * model, then view-model flows are collected into the adapters and views. Each emitted episode
 * detail goes to renderPlayer, which builds a television Media and attaches it; when the media
 * yields an item, preparePlayer sets up the player, the optional ads and real-watch tracking. The
 * binding exists only between onCreateView and onDestroyView, and most handlers read _binding,
 * which throws outside that window. Listeners added in onResume are removed in onPause, and player
 * resources are released in onDestroyView.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.x_2
import androidx.compose.runtime.s2_2
import androidx.compose.ui.platform.a1_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import archivemodel.ArchivePlayerInfo
import co.cytadex.advertisement.presentation.AdvertisementBannerView
import co.cytadex.base.BaseFragment
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.general.analytics.CardType
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.tools.ImageUrl
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.general.utils.setSafeOnClickListener
import co.cytadex.general.views.AppBarStateChangeListener
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel
import co.cytadex.player.ads.AdsMedia
import co.cytadex.player.media.Media
import co.cytadex.player.media.MediaFactory
import co.cytadex.player.media.television.TelevisionController
import co.cytadex.player.media.television.TelevisionMedia
import co.cytadex.player.models.television.Television
import co.cytadex.player.realwatch.RealWatchPlayerListener
import co.cytadex.recyclerview.extension.paginationScrollListener
import co.cytadex.state.collectAwareLifeCycle
import co.cytadex.television.presentation.customview.PlayerInfoView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.material.appbar.AppBarLayout
import com.jalvatec.player.Player
import databinding.ChannelArchiveBinding
import dateadapter.DateAdapter
import episodeadapter.EpisodesAdapter
import ui.extensions.hide as gone
import ui.extensions.showToast
import ui.extensions.show2 as visible
import hostui.setupHostViews
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layoutbinding.LayoutBackBinding
import layoutbinding.LayoutFabArchiveBinding
import layoutbinding.LayoutSnackButtonBinding
import databinding.LayoutUiFailedBinding
import net.jalvatec.R
import net.jalvatec.data.sharemodel.Episode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import snapscroll.SnapScrollListener
import twplayer.TwPlayerConfig
import uistate.ChannelArchiveState
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Fragment that wires the archive screen's views to ChannelArchiveViewModel and drives the player
 * for the selected episode.
 */
class ChannelArchiveFragment : BaseFragment() {
    /**
     * Fetched from Koin on first use, which is in configRealWatchPlayer, so it is not looked up
     * until a player has been prepared.
     */
    private val _realWatchPlayerListener: RealWatchPlayerListener by lazy {
        get<RealWatchPlayerListener>()
    }
    private val viewModel: ChannelArchiveViewModel by viewModel()
    private val appDependency: AppDependency by inject()

    /**
     * Assigned in onCreateView and set back to null at the end of onDestroyView.
     */
    private var binding: ChannelArchiveBinding? = null
    /**
     * Resolved on each access. Reading it before onCreateView assigns binding throws from
     * the !!.
     */
    private val _binding: ChannelArchiveBinding
        get() = binding!!
    private var adsMedia: AdsMedia? = null
    private var fabScrollListener: FabScrollListener? = null
    /**
     * Kept up to date by appBarStateChangeListener while it is registered, between onResume and
     * onPause; scrollToPlayingEpisode reads it to decide whether to collapse or expand the app
     * bar.
     */
    private var isAppBarExpanded: Boolean = false
    /**
     * A new instance is made in each onResume and handed to the player builder in preparePlayer,
     * so only players prepared after a resume get the current one.
     */
    private var playerCallback: ChannelArchivePlayerCallback? = null
    /**
     * Holds one listener per prepared media item; preparePlayer removes the previous one from the
     * ExoPlayer before replacing it, so the old listener stops getting events.
     */
    private var playerListener: ChannelArchivePlayerListener? = null

    /**
     * Set by renderPlayer; onPause saves playback progress through it, and onDestroyView releases
     * it.
     */
    private var media: Media<Television, TelevisionController>? = null
    private var loginLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Kept so that listenToLoginEvent can cancel the previous collector before launching a new one
     * on each onStart.
     */
    private var loginEventJob: Job? = null

    /**
     * Loads a detail only for an episode that has a channel and is neither playing nor loading, so
     * tapping the current episode does not restart it. isFirstLoad is cleared either way, which
     * makes later preparePlayer calls disable ads.
     */
    private var _onClickEpisode: ((Episode, Int) -> Unit)? = { episode, _ ->
        if (episode.channel != null) {
            if (!episode.isPlaying && !episode.isLoading) {
                viewModel.loadEpisodeDetail(episode.episodeId)
            }
        }
        viewModel.isFirstLoad = false
        s2_2.e(analytics(), CardType.EPISODE, episode.episodeId)
    }

    /**
     * Handles a date chosen by tap or by a snap scroll: it posts a scroll of the date list to that
     * index, then logs how many days back the date is.
     */
    private var _onClickDate: ((Int) -> Unit)? = { index ->
        val dateList = _binding.rvDateChannelArchive
        dateList.post(DateScrollRunnable(dateList, index, this@ChannelArchiveFragment))
        dateAdapter.currentList.getOrNull(index)?.let { dateItem ->
            val diff = Date().time - dateItem.date.time
            // toDays truncates. For example, a date 3.5 days old gives a difference of 302,400,000
            // ms, which becomes 3 and is logged as "3"; a date less than a day old logs "0".
            val diffInDays = TimeUnit.MILLISECONDS.toDays(diff).toInt()
            analytics().logEvent(
                "change_date",
                "archive_date" to diffInDays.toString(),
            )
        }
    }

    /**
     * Field initializers run in declaration order, so _onClickEpisode is already assigned when
     * this adapter is built.
     */
    private val episodesAdapter = EpisodesAdapter(_onClickEpisode)

    /**
     * The !! holds only because _onClickDate is initialized above; moving this line before that
     * field would pass null and throw during construction.
     */
    private val dateAdapter = DateAdapter(_onClickDate!!)

    /**
     * Attached to the date list in listenToView so the list settles on one item;
     * SnapScrollListener then reports that position.
     */
    private var snapHelper: LinearSnapHelper? = LinearSnapHelper()

    /**
     * Added to the app bar in onResume and removed in onPause; onDestroy drops the reference.
     */
    private var appBarStateChangeListener: AppBarStateChangeListener? =
        object : AppBarStateChangeListener() {
            override fun onStateChanged(state: State) {
                isAppBarExpanded = state == State.EXPANDED
            }
        }

    private val downloadManager: DownloadManager by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity-result launchers must be registered before the fragment is created, which is
        // why this happens in onAttach. When the result comes back, the info card is shown if the
        // user is now logged in.
        loginLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) {
                if (viewModel.isLoggedIn()) {
                    _binding.cvPlayerInfo.show()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the container only supplies layout params.
        val view = inflater.inflate(R.layout.fragment_channel_archive, container, false)
        // Binds every required child view; yields the id of the first missing one.
        val missingId =
            run {
                val advertisementView =
                    ViewBindings.findChildViewById<AdvertisementBannerView>(view, R.id.advertisementView)
                        ?: return@run R.id.advertisementView
                val appbarChannelArchive =
                    ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar_channel_archive)
                        ?: return@run R.id.appbar_channel_archive
                val snackButton =
                    ViewBindings.findChildViewById<View>(view, R.id.btn_snack)
                        ?: return@run R.id.btn_snack
                LayoutSnackButtonBinding.bind(snackButton)
                val channelArchivePlayer =
                    ViewBindings.findChildViewById<Player>(view, R.id.channel_archive_player)
                        ?: return@run R.id.channel_archive_player
                // Checked for presence only; its reference is not passed to ChannelArchiveBinding.
                ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinator_layout)
                    ?: return@run R.id.coordinator_layout
                val cvPlayerInfo =
                    ViewBindings.findChildViewById<PlayerInfoView>(view, R.id.cv_player_info)
                        ?: return@run R.id.cv_player_info
                val backView =
                    ViewBindings.findChildViewById<View>(view, R.id.layout_back_channel_archive)
                        ?: return@run R.id.layout_back_channel_archive
                // Throws ClassCastException if that view is not a Button. The same view serves as
                // both the root and the button of LayoutBackBinding.
                val backButton = backView as Button
                val layoutBackChannelArchive = LayoutBackBinding(backButton, backButton)
                val fabView =
                    ViewBindings.findChildViewById<View>(view, R.id.layout_btn_fab_archive)
                        ?: return@run R.id.layout_btn_fab_archive
                val layoutBtnFabArchive = LayoutFabArchiveBinding.bind(fabView)
                val layoutChannelArchive =
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_channel_archive)
                        ?: return@run R.id.layout_channel_archive
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_toolbar_contain)
                    ?: return@run R.id.layout_toolbar_contain
                val uiFailedView =
                    ViewBindings.findChildViewById<View>(view, R.id.layout_ui_failed)
                        ?: return@run R.id.layout_ui_failed
                val layoutUiFailed = LayoutUiFailedBinding.bind(uiFailedView)
                ViewBindings.findChildViewById<View>(view, R.id.line_view)
                    ?: return@run R.id.line_view
                val pbEpisodes =
                    ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_episodes)
                        ?: return@run R.id.pb_episodes
                val pbLoadNetwork =
                    ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_load_network)
                        ?: return@run R.id.pb_load_network
                val rootLayoutPlayer =
                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.root_layout_player)
                        ?: return@run R.id.root_layout_player
                val rvDateChannelArchive =
                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_date_channel_archive)
                        ?: return@run R.id.rv_date_channel_archive
                val rvEpisodeChannelArchive =
                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_episode_channel_archive)
                        ?: return@run R.id.rv_episode_channel_archive
                val txtChangeDate =
                    ViewBindings.findChildViewById<TextView>(view, R.id.txt_change_date)
                        ?: return@run R.id.txt_change_date
                val txtEmptyState =
                    ViewBindings.findChildViewById<TextView>(view, R.id.txt_empty_state)
                        ?: return@run R.id.txt_empty_state
                // The cast requires the inflated layout's root to be a LinearLayout.
                binding =
                    ChannelArchiveBinding(
                        view as LinearLayout,
                        advertisementView,
                        appbarChannelArchive,
                        channelArchivePlayer,
                        cvPlayerInfo,
                        layoutBackChannelArchive,
                        layoutBtnFabArchive,
                        layoutChannelArchive,
                        layoutUiFailed,
                        pbEpisodes,
                        pbLoadNetwork,
                        rootLayoutPlayer,
                        rvDateChannelArchive,
                        rvEpisodeChannelArchive,
                        txtChangeDate,
                        txtEmptyState,
                    )
                // This is a non-local return out of onCreateView, so the throw below runs only
                // when one of the lookups above returned a missing id.
                return _binding.root
            }
        // getResourceName gives the id's full package:type/entry name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Used only when no navigation model was passed.
        val descriptor = descriptorArgument()
        val navArgs = navigationArgument<ChannelArchiveNavigationModel>("navigationModel")
        if (navArgs != null) {
            // A null timestamp falls back to the current time when the dates are generated.
            viewModel.generateDates(navArgs.timeStamp ?: Date().time)
            viewModel.descriptor = navArgs.channelDescriptor
            viewModel.channelName = navArgs.channelName
            // The view model can outlive the view, for example across a rotation. If it already
            // holds a detail episode with a non-empty id, that episode is kept instead of the one
            // originally navigated to.
            val detailEpisodeId = viewModel.episodeDetailState.value.episode?.episodeId
            val episodeId =
                if (!detailEpisodeId.isNullOrEmpty()) {
                    viewModel.episodeDetailState.value.episode?.episodeId
                } else {
                    navArgs.episodeId
                }
            viewModel.playingEpisodeId = episodeId
            viewModel.loadEpisodeDetail(episodeId)
        } else if (descriptor != null) {
            viewModel.generateDates(Date().time)
            viewModel.descriptor = descriptor
        }
        // A null channel name becomes an empty string, but a null playing id is written by the
        // template as "null"; for example, "News," followed by episode id 42 gives "News,42".
        screenName = "${viewModel.channelState.value.channelName ?: ""},${viewModel.playingEpisodeId}"
        super.onViewCreated(view, savedInstanceState)
        showSurvey(shouldShowSurvey())
        listenToView()
        // Sets the initial visibility; later changes come from the login-event collector and the
        // login launcher result.
        if (viewModel.isLoggedIn()) {
            _binding.cvPlayerInfo.show()
        } else {
            _binding.cvPlayerInfo.hide()
        }
        listenToViewModel()
        listenPusheState()
        listenToNetwork()
        listenToIspCost()
    }

    private fun listenToView() {
        _binding.apply {
            rvDateChannelArchive.run {
                adapter = dateAdapter
                snapHelper?.attachToRecyclerView(this)
                itemAnimator = null
                // Snapped positions go through the same handler as taps, so scrolling to a date
                // and tapping it load and log identically.
                addOnScrollListener(
                    SnapScrollListener(this, 0) { position ->
                        _onClickDate?.invoke(position)
                    },
                )
            }
            rvEpisodeChannelArchive.run {
                adapter = episodesAdapter
                // Declares that the list's own size does not depend on adapter content, so content
                // changes skip re-measuring the RecyclerView.
                setHasFixedSize(true)
            }
            txtChangeDate.setSafeOnClickListener {
                appbarChannelArchive.setExpanded(true, true)
            }
            layoutBackChannelArchive.root.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Retries by reloading the episode list; the failure layout's visibility is not
            // changed here.
            layoutUiFailed.btnRetry.setOnClickListener {
                viewModel.loadEpisodes()
            }
        }
    }

    private fun listenToViewModel() {
        // All collectors are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and restart with a new view.
        viewModel.channelUiState.collectAwareLifeCycle(viewLifecycleOwner) { state ->
            renderState(state)
        }
        viewModel.datesUiState.collectAwareLifeCycle(viewLifecycleOwner) { dates ->
            dateAdapter.submitList(dates)
        }
        // A state with a null episode is ignored, leaving the current player as it is.
        viewModel.episodeDetailUiState.collectAwareLifeCycle(viewLifecycleOwner) { state ->
            state.episode?.let { renderPlayer(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission shows the same toast; the emitted value is not used.
            viewModel.downloadError.collect {
                showDownloadError()
            }
        }
    }

    private fun listenPusheState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every pushe emission reloads episodes; the emitted value is ignored.
            viewModel.pusheState.collect {
                viewModel.loadEpisodes()
            }
        }
    }

    private fun listenToNetwork() {
        // Uses the view's lifecycleScope, so collection runs until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkState.collect { isConnected ->
                _binding.pbLoadNetwork.visibility = if (isConnected) View.GONE else View.VISIBLE
            }
        }
    }

    private fun listenToIspCost() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The cost text is also set from the media observer in renderPlayer, so whichever
            // update arrives last is what the player shows.
            viewModel.ispCost.collect { cost ->
                _binding.channelArchivePlayer.setCostText(cost)
            }
        }
    }

    private fun listenToLoginEvent() {
        // Runs on every onStart. Cancelling first stops collectors from piling up across
        // stop/start cycles of the same view; the view lifecycle scope also cancels the job when
        // the view is destroyed.
        loginEventJob?.cancel()
        loginEventJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loginEvent.collect { isLoggedIn ->
                if (isLoggedIn) {
                    _binding.cvPlayerInfo.show()
                } else {
                    _binding.cvPlayerInfo.hide()
                }
            }
        }
    }

    override fun showSurvey(show: Boolean) {
        // Shows or hides the survey layout and hooks the survey FAB's scroll behavior to the
        // episode list; the listener is kept so onDestroyView can remove it.
        _binding.layoutBtnFabArchive.layoutSurvey.visibility = if (show) View.VISIBLE else View.GONE
        val recyclerView = _binding.rvEpisodeChannelArchive
        val listener = FabScrollListener(_binding.layoutBtnFabArchive.fabSurvey)
        recyclerView.addOnScrollListener(listener)
        fabScrollListener = listener
        _binding.layoutBtnFabArchive.fabSurvey.setOnClickListener {
            onSurveyClicked()
        }
    }

    override fun onDestroyView() {
        // Every step below reads _binding, so the binding is cleared last.
        super.onDestroyView()
        playerCallback = null
        _onClickEpisode = null
        // Releases the player media before the player view is stopped and reset below.
        media?.release()
        fabScrollListener?.also {
            _binding.rvEpisodeChannelArchive.removeOnScrollListener(it)
            fabScrollListener = null
        }
        // Setting the adapters to null unregisters the RecyclerViews from adapters that live as
        // long as the fragment.
        _binding.rvEpisodeChannelArchive.adapter = null
        _binding.rvDateChannelArchive.adapter = null
        _binding.channelArchivePlayer.stop()
        _binding.channelArchivePlayer.reset()
        media = null
        adsMedia = null
        binding = null
        CustomSnackBar.snackBar?.dismiss()
    }

    override fun onDestroy() {
        // Drops the fields that outlive the view; they are not recreated, so this runs only once
        // the fragment itself is finished.
        super.onDestroy()
        _onClickDate = null
        snapHelper = null
        appBarStateChangeListener = null
    }

    override fun onPause() {
        super.onPause()
        // Undoes what onResume added, in mirror order.
        removeScrollListener()
        _binding.appbarChannelArchive.removeOnOffsetChangedListener(appBarStateChangeListener)
        // as? yields null when media is null or not a TelevisionMedia, and the method returns
        // without saving.
        val televisionMedia = media as? TelevisionMedia ?: return
        val episodeId = viewModel.playingEpisodeId ?: return
        // Progress is saved only when the player reports a position, and it is keyed by the
        // episode currently marked as playing.
        _binding.channelArchivePlayer.currentPosition?.let { position ->
            televisionMedia.saveProgress(position, episodeId)
        }
    }

    override fun onResume() {
        super.onResume()
        // A fresh callback per resume; preparePlayer passes whichever one is current when it runs.
        playerCallback = ChannelArchivePlayerCallback(this)
        addEpisodesScrollListener()
        _binding.appbarChannelArchive.addOnOffsetChangedListener(appBarStateChangeListener)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start so the host keeps no toolbar and full-screen mode while this screen
        // is visible.
        setupHostViews(null, isToolbarVisible = false, isFullScreen = true)
        // Started here rather than in onViewCreated so each start gets a fresh collector through
        // listenToLoginEvent.
        listenToLoginEvent()
    }

    private fun addEpisodesScrollListener() {
        val recyclerView = _binding.rvEpisodeChannelArchive
        // paginationScrollListener is invoked with loadEpisodes as its action; a null result means
        // no listener is added.
        paginationScrollListener.invoke { viewModel.loadEpisodes() }?.let {
            recyclerView.addOnScrollListener(it)
        }
    }

    private fun removeScrollListener() {
        val recyclerView = _binding.rvEpisodeChannelArchive
        paginationScrollListener.invoke {}?.let {
            recyclerView.removeOnScrollListener(it)
        }
    }

    private fun showLoginDialog() {
        val context = requireContext()
        val message = getString(R.string.forThisActionPleaseEntireToAccount)
        val confirm = getString(R.string.enterToAccount)
        val cancel = getString(R.string.cancel)
        // If f1_2.j is null after this call, the safe call below shows no dialog.
        f1_2.c(context)
        f1_2.j?.show(LoginDialog(message, confirm, cancel, this))
    }

    /**
     * Switches between the empty-state text and the episode list, so exactly one of the two is
     * visible.
     */
    private fun setEmptyStateVisible(isVisible: Boolean) {
        _binding.txtEmptyState.visibility = if (isVisible) View.VISIBLE else View.GONE
        _binding.rvEpisodeChannelArchive.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    private fun renderState(state: ChannelArchiveState) {
        // Every state hides the empty-state text, whatever its contents.
        setEmptyStateVisible(false)
        _binding.pbEpisodes.visibility = if (!state.isLoading) View.GONE else View.VISIBLE
        // toList gives the adapter a separate list rather than the state's own collection.
        episodesAdapter.submitList(state.episodes.toList())
    }

    private fun downloadEpisode(episode: Episode?) {
        // A null episode or a null file is ignored; renderPlayer shows the download button only
        // for a non-empty file marked downloadable.
        if (episode?.episodeFile == null) {
            return
        }
        downloadManager.download(episode)
    }

    private fun renderPlayer(episode: Episode) {
        // Stops the current playback and frees the previous ads loader before new media is built,
        // so two streams or ad sessions never overlap.
        _binding.channelArchivePlayer.stop()
        adsMedia?.let { ads ->
            ads.imaLoader?.release()
            ads.imaLoader = null
        }
        // Takes the episode's own descriptor first, then its channel's, then an empty string.
        val descriptor =
            episode.descriptor
                ?: episode.channel?.descriptor
                ?: ""
        val episodeId = episode.episodeId ?: ""
        // Recorded so that onPause saves progress for this episode and configRealWatchPlayer
        // reports it.
        viewModel.playingEpisodeId = episodeId
        _binding.channelArchivePlayer.showLoading()
        _binding.channelArchivePlayer.reset()
        val factory =
            MediaFactory().apply {
                context = this@ChannelArchiveFragment
                url = descriptor
                id = episodeId
            }
        val televisionMedia = factory.create(MediaFactory.MediaType.TELEVISION, requireContext())
        // Stored before attach, so the attach callback and the flow collector below act on this
        // media.
        media = televisionMedia
        // melneNia is saved for preparePlayer, which derives the start position from it.
        televisionMedia.observe { data ->
            viewModel.melneNia = data.data?.melneNia
            _binding.channelArchivePlayer.setCostText(data.data?.ispCost)
        }
        // The player is prepared only when the source carries a media item.
        media?.attach { source ->
            source.mediaItem?.let { mediaItem ->
                preparePlayer(mediaItem)
            }
        }
        // Each dataFlow emission scrolls the episode list toward the playing episode.
        lifecycleScope.launch {
            media?.dataFlow()?.collect {
                scrollToPlayingEpisode()
            }
        }

        val title = episode.title ?: ""
        var programId: String? = null
        var programTitle: String? = null
        var channelName: String? = null
        var programImage: String? = null
        var available = false
        // Without a program, the card gets only the title, view count and date, with available set
        // to false.
        if (episode.program != null) {
            programId = episode.program?.programId ?: ""
            programImage = ImageUrl.build("programImages", episode.program?.image)
            // A non-null playerInfoImage replaces the image URL built from the program.
            episode.playerInfoImage?.let { programImage = it }
            channelName = episode.channel?.name ?: ""
            programTitle = episode.program?.title ?: ""
            val downloadButton = _binding.cvPlayerInfo.binding.btnDownload
            // A null downloadable counts as not downloadable.
            if (!episode.episodeFile.isNullOrEmpty() && episode.downloadable == true) {
                downloadButton.visible()
            } else {
                downloadButton.gone()
            }
            available = true
        }
        val viewCount = episode.viewCount ?: 0
        // Falls back to the current date when startedAt is missing.
        val releaseDate = episode.startedAt?.let { x_2.k(it) } ?: Date()
        _binding.cvPlayerInfo.setData(
            ArchivePlayerInfo(
                programId,
                title,
                available,
                viewCount,
                releaseDate,
                programTitle,
                channelName,
                programImage,
            ),
        )
        _binding.cvPlayerInfo.refresh()
        // Downloads for logged-in users; otherwise it asks them to log in first.
        _binding.cvPlayerInfo.setPlayerInfoCallBack {
            if (viewModel.isLoggedIn()) {
                downloadEpisode(episode)
            } else {
                showLoginDialog()
            }
        }
    }

    private fun preparePlayer(mediaItem: MediaItem) {
        // The old listener is removed from the current ExoPlayer before a new one is made, so
        // events from the next setup reach only the new listener.
        playerListener?.let { listener ->
            _binding.channelArchivePlayer.exoPlayer?.removeListener(listener)
        }
        playerListener = ChannelArchivePlayerListener(this)
        val twPlayer =
            TwPlayerConfig.Builder(lifecycle).apply {
                window = requireActivity().window
                playerCallback = this@ChannelArchiveFragment.playerCallback
                setOnCloseListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                listener = playerListener
                this.mediaItem = mediaItem
                // Ads are loaded only while isFirstLoad is true; it is cleared when the ads end or
                // an episode is tapped, and later setups disable ads.
                if (viewModel.isFirstLoad) {
                    val ads = AdsMedia(requireContext(), viewLifecycleOwner)
                    adsMedia = ads
                    adsLoader = ads.createAdsLoader()
                    adsMedia?.onAdsEnded = {
                        viewModel.isFirstLoad = false
                    }
                } else {
                    _binding.channelArchivePlayer.disableAds()
                }
            }
        // With no melneNia value, playback starts at 0 ms.
        val startPosition = viewModel.melneNia?.let { x_2.e(it) } ?: 0L
        _binding.channelArchivePlayer.setup(TwPlayerConfig(twPlayer))
        // The seek comes after setup, so it applies to the player configured with this media item.
        _binding.channelArchivePlayer.playerView?.player?.seekTo(startPosition)
        // Real-watch tracking is configured only when an ExoPlayer instance is present.
        _binding.channelArchivePlayer.exoPlayer?.let { exoPlayer ->
            configRealWatchPlayer(exoPlayer)
        }
    }

    private fun configRealWatchPlayer(exoPlayer: ExoPlayer) {
        // The fragment's hashCode is passed along with the ExoPlayer and the playing episode id.
        _realWatchPlayerListener.attach(exoPlayer, viewModel.playingEpisodeId, hashCode())
        // a1_2.b receives the listener, the view lifecycle owner, and lambdas that pause and
        // resume this ExoPlayer.
        a1_2.b(
            _realWatchPlayerListener,
            viewLifecycleOwner,
            { exoPlayer.pause() },
            { exoPlayer.play() },
        )
    }

    private fun scrollToPlayingEpisode() {
        // Skipped while the player container is hidden.
        if (_binding.rootLayoutPlayer.visibility == View.GONE) {
            return
        }
        val playingIndex = viewModel.episodeIndexFinder.find(viewModel.episodeList()) ?: return
        val lastEpisodeIndex = viewModel.episodeList().size - 1
        // With 20 episodes the last index is 19. Playing index 16 gives 21 > 19, which is near the
        // end; index 10 gives 15, which is not.
        val isNearEnd = playingIndex + 5 > lastEpisodeIndex
        val isExpanded = isAppBarExpanded
        // Near the end, an expanded bar collapses, but only when there are more than four
        // episodes; away from the end, a collapsed bar expands.
        if (isExpanded && isNearEnd && lastEpisodeIndex > 3) {
            _binding.appbarChannelArchive.setExpanded(false, true)
        } else if (!isExpanded && !isNearEnd) {
            _binding.appbarChannelArchive.setExpanded(true, true)
        }
        var position = playingIndex
        // When the flag reads expanded, the target moves one row further if a later item exists.
        // Playing 10 with last 19 targets 11; playing 18 with last 19 stays at 18, because 19 is
        // not greater than 19.
        if (isAppBarExpanded) {
            val nextPosition = playingIndex + 1
            if (lastEpisodeIndex > nextPosition) {
                position = nextPosition
            }
        }
        val recyclerView = _binding.rvEpisodeChannelArchive
        // Posted so the scroll runs after any pending layout of the list.
        recyclerView.post(ScrollRunnable(position, recyclerView))
    }

    private fun showDownloadError() {
        // Used for every downloadError emission; the message does not depend on the cause.
        requireContext().showToast(
            getString(R.string.error_message_download_failed),
        )
    }
}
