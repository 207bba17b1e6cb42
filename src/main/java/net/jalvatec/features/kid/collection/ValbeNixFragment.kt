/*
 * Runs a kids' collection page: a video player above an info block whose tabs drive a pager.
 * onCreate picks the content id from the arguments and starts loading in the view model.
 * onCreateView builds the binding by hand, and onViewCreated wires the player's buttons and
 * collects the view-model flows and the VOD controller's stream events. Each playing state saves
 * the previous position through PlayerStateManager, builds a PlayerProduct and asks the controller
 * for a media item; the Success event that follows feeds the player, seeks to any saved position
 * and starts network listening. Bottom-sheet fragment results change quality, speed or episode,
 * and PlayerHost exposes a playback snapshot for analytics.
 */
package net.jalvatec.features.kid.collection

import ui.extensions.hide as gone
import ui.extensions.show2 as show
import ui.extensions.show2 as visible
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import app.player.analytics.trackPlayerEvent
import app.player.analytics.trackPlayerSeek
import androidx.navigation.fragment.findNavController
import kidsmedia.KidsPlayerActions
import app.analytics.PlaybackPayload
import generated.playback.common.PlaybackEventName
import androidx.compose.ui.node.q0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.viewpager2.widget.ViewPager2
import ui.dialog.action.ActionBottomSheetDialog
import co.cytadex.base.BaseFragment
import co.cytadex.general.network.NetworkMonitor
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.navigation.model.kids.ValbeNixNavigationModel
import co.cytadex.player.controller.vod.PlayerProduct
import co.cytadex.player.controller.vod.VodPlayController
import co.cytadex.player.controller.vod.VodStreamResult
import co.cytadex.player.models.Selector
import co.cytadex.player.ui.utils.PlayerStateManager
import co.cytadex.player.ui.utils.ScreenOrientationListener
import co.cytadex.player.ui.utils.PlayerWindowUtils
import co.cytadex.player.ui.utils.ScreenOrientation
import co.cytadex.general.utils.VastType
import co.cytadex.base.enum_.ViewStatus
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.internal.gtm.k0_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalvatec.kmp.analytics.thirdparty.trackQualityChangeComplete
import com.jalvatec.kmp.analytics.thirdparty.trackScreenView
import com.jalvatec.kmp.analytics.thirdparty.trackSpeedChange
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import com.jalvatec.kmp.productkids.presentation.state.ValbeNixPlayerState
import config.MelneNiaManager
import errorbinding.KidsCollectionUiFailedBinding
import androidx.viewbinding.ViewBindings
import valbenix.ValbeNixPagerAdapter
import kidsbinding.ValbeNixBinding
import kidsbinding.ValbeNixInfoBinding
import app.kids.season.CollectionEntry
import app.kids.season.ValbeNixAllSections
import app.kids.season.ValbeNixRelated
import app.kids.season.ValbeNixSeason
import viewstate.PlayingViewState as ContentState
import viewstate.PlayerSettingState
import viewstate.ProductInfoViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRiaFragment
import net.jalvatec.newplayer.presentation.model.PlayerSerialProduct
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.player.analytics.PlayerErrorListener
import app.player.analytics.PlayerHost
import app.playback2.DynamicPlaybackData
import tabbinding.TextItemBinding
import app.player.getQualityLabel
import app.player.getQualityList
import app.player.selectQuality
import generated.common.PageClass
import generated.playback.common.PlaybackService
import generated.playback.common.PlaybackType
import generated.playback.common.PlayerState

class ValbeNixFragment :
    BaseFragment(),
    PlayerHost {

    /**
     * Non-null only from onCreateView until onDestroyView sets it back to null; viewBinding reads
     * it with !! and so throws outside that window.
     */
    private var binding: ValbeNixBinding? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView; every use goes through ?., so those calls
     * do nothing once it is null.
     */
    private var infoBinding: ValbeNixInfoBinding? = null
    internal val networkClientLazy: NetworkMonitor by inject()
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { binding!! }

    val viewModel: ValbeNixViewModel by viewModel()

    private var playerSettingState: PlayerSettingState? = null
    private val playerControllerLazy: VodPlayController by inject()

    private val argsLazy =
        lazy { arguments?.getParcelable<ValbeNixNavigationModel>("navigationModel") }

    private var hasStarted = false
    val viewBinding: ValbeNixBinding get() = binding!!
    /**
     * The id reported by playbackState. handleContentState sets it from playerContentId, else
     * contentId, else an empty string, and then overwrites it with the product's playerContentId
     * when a product exists.
     */
    private var contentId: String = ""
    /**
     * The filtered entries behind the pager adapter and the tab mediator; a position in this list
     * is a page index and a tab index.
     */
    private var tabItems: List<CollectionEntry> = emptyList()
    /**
     * Shared by onPause, handleContentState and attachPlayerCallbacks; onDestroyView cancels its
     * pending saveJob.
     */
    private val playerStateManager = PlayerStateManager(this)
    private val contentState = lazy { viewModel.playingState.value }
    /**
     * Null until a playing state carries a product. The state manager's providers read it when
     * they run, not when they are passed in, so they always see the current product.
     */
    var playerProduct: PlayerProduct? = null

    /**
     * All three jobs are cancelled or replaced before a new one is stored; networkJob is replaced
     * on each successful stream event.
     */
    private var trackJob: Job? = null
    private var positionJob: Job? = null
    private var networkJob: Job? = null

    /**
     * Reported as the fullscreen flag of playbackState; within this class only setBuffering writes
     * it.
     */
    private var isFullscreen: Boolean = false
    /**
     * Created on first access and shows the player-failed layout on any playback error;
     * onDestroyView passes it to removeListeners, which creates it there if nothing read it
     * earlier.
     */
    private val errorListener = lazy<Player.Listener> {
        object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                (viewBinding.layoutKidsPlayerFailed.rootView as FrameLayout).visible()
            }
        }
    }
    /**
     * Added to the player on each successful stream event so the screen stays on only while
     * playback runs; onDestroyView removes it.
     */
    private val playingListener = lazy<Player.Listener> {
        object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                viewBinding.valbeNixPlayer.keepScreenOn = isPlaying
            }
        }
    }

    /**
     * Kept, together with the mediator below, so that a later SUCCESS state can remove the old
     * listener and detach the old mediator before attaching new ones.
     */
    private var tabSelectedListener: ValbeNixTabSelectedListener? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Updated inside a posted runnable in handleContentState; it titles the settings sheets and is
     * reported by playbackState.
     */
    private var playerTitle: String = ""
    private var playbackListener: PlayerErrorListener? = null
    /**
     * Created in onCreateView; showSymeVio disables it while a sheet is open, and each sheet's
     * onDismiss enables it again.
     */
    @JvmField var orientationListener: ScreenOrientationListener? = null

    override val pageClass = PageClass.KIDS_PLAYER

    /**
     * Dismissed and set to null when the close-dialog result arrives; onDestroyView also dismisses
     * it.
     */
    private var dalroRia: DalroRiaFragment? = null

    /**
     * Each selected page reports a screen view with a null argument; onDestroyView unregisters
     * this callback from the pager.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            analytics.trackScreenView(null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    /**
     * When a navigation model is present, its contentId replaces the plain content-id argument;
     * when neither gives an id, the view model gets an empty string. Loading starts before the
     * view exists, and the results arrive through the flows collected in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var initialContentId = getContentIdArgument()
        val navigationModel = getArgument<ValbeNixNavigationModel>("navigationModel")
        if (navigationModel != null) {
            initialContentId = navigationModel.contentId
        }
        viewModel.setPlayingContentId(initialContentId ?: "")
        viewModel.getValbeNix()

        // An episode picked in the serial dialog is played by its contentId; a missing parcel or
        // one of another type ends up as an empty id.
        setFragmentResultListener("bundle_serial_result_key") { _: String, bundle: Bundle ->
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("bundle_serial_result_key", PlayerSerialProduct::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("bundle_serial_result_key") as? PlayerSerialProduct
                }
            viewModel.playEpisodeByContentId(result?.contentId ?: "")
        }

        setFragmentResultListener("bundle_result_key") { _: String, bundle: Bundle ->
            val settings =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        "bundle_result_key",
                        UiSelector::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("bundle_result_key") as? UiSelector<*>
                }

            // Without a readable selector the listener returns and nothing changes.
            settings ?: return@setFragmentResultListener
            val selector = settings.selector.data
            // 0: video quality, 1: playback speed
            when (settings.selector.selectorType.ordinal) {
                0 -> {
                    // The data is cast to Int before selectQuality; data of another type would
                    // throw a ClassCastException here.
                    viewBinding.valbeNixPlayer.trackSelector?.selectQuality(selector as Int)
                    // Reports only when the chosen selector was not already active, so picking the
                    // current quality again sends no events.
                    if (!settings.selector.isActive) {
                        analytics.trackQualityChangeComplete(settings.selector.height)
                        trackPlayerEvent(this, PlaybackEventName.PLAYBACK_VIDEO_QUALITY_CHANGED, PlaybackPayload.VideoQualityChangedPayload(settings.selector.height.toString()))
                    }
                }
                1 -> {
                    // Reports only a real change, but setSpeed runs either way. Example: the
                    // active speed is 1.0 and 1.5 is chosen, so both events are sent and the speed
                    // becomes 1.5; choosing 1.0 sends nothing and only calls setSpeed(1.0).
                    if (viewBinding.valbeNixPlayer.activeSpeed != selector) {
                        analytics.trackSpeedChange(selector as Float)

                        // The same selector value is sent as a Double through Number.
                        trackPlayerEvent(this, PlaybackEventName.PLAYBACK_VIDEO_SPEED_CHANGED, PlaybackPayload.VideoSpeedChangedPayload((selector as Number).toDouble()))
                    }
                    viewBinding.valbeNixPlayer.setSpeed(selector as Float)
                }
            }
        }
    }

    /**
     * Handles a quality click from the bottom sheet. The data is converted through Number.toInt,
     * so any numeric type is accepted. The listener is cleared only after a selector was read, so
     * a missing parcel leaves it registered.
     */
    fun onQualityItemClicked(requestKey: String, bundle: Bundle) {
        val qualitySelector =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("BOTTOM_SHEET_QUALITY_ONCLICK_KEY", UiSelector::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("BOTTOM_SHEET_QUALITY_ONCLICK_KEY") as? UiSelector<*>
            }

        qualitySelector?.let {
            viewBinding.valbeNixPlayer.trackSelector?.selectQuality((it.selector.data as Number).toInt())
            // run makes selector refer to the UiSelector's own selector, so the fragment has to be
            // named as this@ValbeNixFragment.
            it.run {
                if (!selector.isActive) {
                    analytics.trackQualityChangeComplete(selector.height)
                    trackPlayerEvent(this@ValbeNixFragment, PlaybackEventName.PLAYBACK_VIDEO_QUALITY_CHANGED, PlaybackPayload.VideoQualityChangedPayload(selector.height.toString()))
                }
            }
            parentFragmentManager.clearFragmentResultListener("BOTTOM_SHEET_QUALITY_ONCLICK")
        }
    }

    /**
     * Inflates without attaching to the container, then looks up each required child; any missing
     * one throws a NullPointerException naming its resource id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_kids_collection,
            container,
            false,
        )

        // Declared as returning Nothing so that every elvis branch below type-checks as the
        // non-null view type.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val contentContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.content_container)
            ?: missingView(view, R.id.content_container)
        val valbeNixPlayer = ViewBindings.findChildViewById<ValbeNixPlayer>(view, R.id.kids_collection_player)
            ?: missingView(view, R.id.kids_collection_player)
        val backSpaceView = ViewBindings.findChildViewById<View>(view, R.id.layout_back_space)
            ?: missingView(view, R.id.layout_back_space)
        val backSpaceButton = backSpaceView as Button
        val backSpace = q0_2(backSpaceButton, backSpaceButton)
        val collectionInfoView = ViewBindings.findChildViewById<View>(view, R.id.layout_collection_info)
            ?: missingView(view, R.id.layout_collection_info)
        val layoutCollectionInfo = ValbeNixInfoBinding.bind(collectionInfoView)
        val layoutValbeNix = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_kids_collection)
            ?: missingView(view, R.id.layout_kids_collection)

        val playerFailedView = ViewBindings.findChildViewById<View>(view, R.id.layout_kids_player_failed)
            ?: missingView(view, R.id.layout_kids_player_failed)
        val btnTryAgain = ViewBindings.findChildViewById<Button>(playerFailedView, R.id.btn_try_again)
            ?: missingView(playerFailedView, R.id.btn_try_again)
        // The result is discarded; the lookup only checks that the illustration exists.
        ViewBindings.findChildViewById<ImageView>(playerFailedView, R.id.img_error_illustration)
            ?: missingView(playerFailedView, R.id.img_error_illustration)
        val playerFailedLayout = playerFailedView as FrameLayout
        val txtErrorMessage = ViewBindings.findChildViewById<TextView>(playerFailedView, R.id.txt_error_message)
            ?: missingView(playerFailedView, R.id.txt_error_message)
        val viewErrorDim = ViewBindings.findChildViewById<View>(playerFailedView, R.id.view_error_dim)
            ?: missingView(playerFailedView, R.id.view_error_dim)
        val errorBinding = k0_2(playerFailedLayout, btnTryAgain, txtErrorMessage, viewErrorDim, 3)

        val uiFailedView = ViewBindings.findChildViewById<View>(view, R.id.layout_kids_ui_failed)
            ?: missingView(view, R.id.layout_kids_ui_failed)
        val layoutUiFailed = KidsCollectionUiFailedBinding.bind(uiFailedView)
        val layoutPlayer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_player)
            ?: missingView(view, R.id.layout_player)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
            ?: missingView(view, R.id.progress_bar)
        val root = view as CoordinatorLayout
        val backView = ViewBindings.findChildViewById<View>(view, R.id.view_gradient)
            ?: missingView(view, R.id.view_gradient)
        val collectionViewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
            ?: missingView(view, R.id.viewPager)

        // The arguments follow the constructor's order. binding must be assigned here, before
        // anything below reads viewBinding.
        binding = ValbeNixBinding(
            root,
            contentContainer,
            valbeNixPlayer,
            backSpace,
            layoutCollectionInfo,
            layoutValbeNix,
            errorBinding,
            layoutUiFailed,
            layoutPlayer,
            progressBar,
            backView,
            collectionViewPager,
        )

        // A turn to either portrait orientation restores the normal layout; landscape changes
        // nothing in this callback.
        orientationListener = ScreenOrientationListener(requireContext()) { orientation ->
            if (orientation == ScreenOrientation.ORIENTATION_PORTRAIT || orientation == ScreenOrientation.ORIENTATION_PORTRAIT_REVERSE) {
                resetToNormalState()
            }
        }
        // Enabled when the view is created; onDestroyView clears its handler's messages and
        // disables it.
        orientationListener?.enable()
        orientationListener?.updateOrientation()

        return viewBinding.root
    }

    /**
     * The two result listeners were registered in onCreate, for the fragment's whole life rather
     * than the view's, so they are cleared here together with the network monitor.
     */
    override fun onDestroy() {
        super.onDestroy()
        networkClientLazy.unregister()
        parentFragmentManager.clearFragmentResultListener("bundle_serial_result_key")
        parentFragmentManager.clearFragmentResultListener("bundle_result_key")
    }

    /**
     * Everything that reads viewBinding runs before binding is set to null; any viewBinding access
     * after that line would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Clean up player resources
        viewBinding.valbeNixPlayer.removeListeners(
            errorListener.value,
            playingListener.value,
        )

        playbackListener?.let { listener ->
            viewBinding.valbeNixPlayer.exoPlayer?.removeAnalyticsListener(listener)
        }
        playbackListener = null

        // Cancel any jobs
        positionJob?.cancel()
        positionJob = null
        trackJob?.cancel()
        trackJob = null

        // Clean up player
        viewBinding.valbeNixPlayer.exoPlayer?.stop()
        // The player is stopped and then destroyed.
        viewBinding.valbeNixPlayer.destroy()

        // Clean up ViewPager
        viewBinding.collectionViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewBinding.collectionViewPager.adapter = null

        infoBinding = null
        // Cancelling the pending save keeps it from running after the view is gone.
        playerStateManager.saveJob?.cancel()
        playerStateManager.saveJob = null
        orientationListener?.let { listener ->
            listener.mainHandler.removeCallbacksAndMessages(null)
            listener.disable()
        }
        orientationListener = null
        // Clean up binding
        binding = null

        // System UI is restored only while the fragment is still added, because requireActivity
        // throws once it is detached.
        dalroRia?.let { dialog ->
            dialog.dismiss()
            if (isAdded) {
                PlayerWindowUtils.showSystemUi(requireActivity(), true)
            }
        }

        symeVio?.let { sheet ->
            sheet.dismiss()
            if (isAdded) {
                PlayerWindowUtils.showSystemUi(requireActivity(), true)
            }
        }
    }

    /**
     * Each lambda is a provider, so the manager reads the player, product and item when it saves,
     * not at this call; onResume attaches the observers again through attachPlayerCallbacks.
     */
    override fun onPause() {
        super.onPause()

        // The last lambda saves the position and stops the player. The same four providers are used
        // when switching content.
        playerStateManager.saveState(
            { viewBinding.valbeNixPlayer.exoPlayer },
            { playerProduct },
            { viewModel.melneNiaItem },
            { position -> playerProduct?.let { KidsMelneNiaHandler(this)(0, 0f, position, it) }; viewBinding.valbeNixPlayer.exoPlayer?.stop() },
        )
    }

    /**
     * Reverses showFullScreen and also shows the system UI. It runs on a turn to portrait, on back
     * while in full screen, and from the player's back button.
     */
    fun resetToNormalState() {
        viewModel.setPlayerState(ValbeNixPlayerState.NORMAL)
        viewBinding.valbeNixPlayer.updateUI(ValbeNixPlayerState.NORMAL)
        PlayerWindowUtils.showSystemUi(requireActivity(), true)
        (viewBinding.backSpace.rootView as Button).visibility = View.VISIBLE
        viewBinding.collectionInfo.root.visibility = View.VISIBLE
        viewBinding.contentContainer.visibility = View.VISIBLE
        viewBinding.layoutPlayer.updateLayoutParams<ViewGroup.LayoutParams> {
            // In the normal layout the player's height comes from a dimension resource, while full
            // screen uses MATCH_PARENT.
            height = resources.getDimensionPixelSize(R.dimen._wpp60_5)
        }
    }

    /** The full-screen layout: the player fills the page, the page's info and lists are hidden. */
    fun showFullScreen() {
        viewModel.setPlayerState(ValbeNixPlayerState.FULL_SCREEN)
        viewBinding.valbeNixPlayer.updateUI(ValbeNixPlayerState.FULL_SCREEN)
        (viewBinding.backSpace.rootView as Button).visibility = View.GONE
        viewBinding.collectionInfo.root.visibility = View.GONE
        viewBinding.contentContainer.visibility = View.GONE
        viewBinding.layoutPlayer.updateLayoutParams<ViewGroup.LayoutParams> { height = ViewGroup.LayoutParams.MATCH_PARENT }
    }

    /**
     * Returns an empty list when there is no player or when getQualityList gives null, so the
     * sheets and the quality label always receive a list.
     */
    fun getTrackSelectors(): List<Selector<Int>> {
        val exoPlayer = viewBinding.valbeNixPlayer.exoPlayer
        if (exoPlayer != null) {
            val context = viewBinding.valbeNixPlayer.context
            val list = exoPlayer.getQualityList(context)
            if (list != null) {
                return list
            }
        }
        return emptyList()
    }

    /**
     * Only shows the failed layout on an error and never hides it; handleContentState and
     * handleProductInfoState hide it.
     */
    private suspend fun observeErrorState() {
        viewModel.loadingState.collect {
            if (it.hasError) (viewBinding.layoutKidsPlayerFailed.rootView as FrameLayout).visible()
        }
    }

    private suspend fun observeProductInfoStateFlow() {
        viewModel.productInfo.collect { viewState ->
            handleProductInfoState(viewState)
        }
    }

    /**
     * The previous content's state is saved before playerProduct is replaced, so the save still
     * sees the old product. Example: playerContentId "p1" and contentId "c1" give "p1", and a
     * product then sets the id to its own playerContentId, which falls back to its contentId.
     */
    fun handleContentState(state: ContentState) {
        playerStateManager.saveState(
            { viewBinding.valbeNixPlayer.exoPlayer },
            { playerProduct },
            { viewModel.melneNiaItem },
            { position -> playerProduct?.let { KidsMelneNiaHandler(this)(0, 0f, position, it) }; viewBinding.valbeNixPlayer.exoPlayer?.stop() },
        )
        contentId = state.playerContentId ?: state.contentId ?: ""
        val product = state.product?.let {
            PlayerProduct(contentId = it.contentId, playerContentId = it.playerContentId ?: it.contentId, contentToken = it.contentToken, title = it.title, durationMin = it.durationMin,
                isSerial = it.isSerial, isSerialPart = it.isSerialPart, motherContentId = it.motherContentId, poster = it.poster, titration = it.titration, ageClassification = it.ageClassification)
        }
        playerProduct = product
        if (product != null) {
            contentId = product.playerContentId
            val player = viewBinding.valbeNixPlayer
            // The old media is stopped and released before the new item is requested. The failed
            // layout is hidden only when the player was not visible.
            player.exoPlayer?.stop()
            player.releasePlayer()
            if (player.visibility != View.VISIBLE) {
                player.visibility = View.VISIBLE
                (viewBinding.layoutKidsPlayerFailed.rootView as FrameLayout).gone()
            }
            // The loading indicator stays until the controller emits a stream event, which the
            // collector in onViewCreated passes to the player.
            player.showLoading()
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view's lifecycle scope, so it is cancelled when the view is
                // destroyed; its return value is not used here.
                playerControllerLazy.createMediaItem(VastType.VOD, product.contentId, product.contentToken, null, product.durationMin, null)
            }
        }
        val subtitle = state.subtitle ?: ""
        val title = state.title ?: ""
        // Returns early once the view is gone. The titles and playerTitle are applied in a posted
        // runnable, so a sheet opened before it runs still shows the previous title.
        val currentBinding = binding ?: return
        currentBinding.root.post {
            playerTitle = title
            currentBinding.valbeNixPlayer.setTitles(title, subtitle)
        }
    }

    override fun onResume() {
        super.onResume()
        attachPlayerCallbacks()
    }

    /**
     * Hands the state manager the same providers as saveState, plus a constant false flag and a
     * threshold taken from the utility config's secondaryStartThreshold; the last lambda reports
     * the position through the resume handler.
     */
    fun attachPlayerCallbacks() {
        playerStateManager.observeState(
            { viewBinding.valbeNixPlayer.exoPlayer },
            { playerProduct },
            { viewModel.melneNiaItem },
            { false },
            MelneNiaManager.getUtilityConfig().secondaryStartThreshold,
            { position -> playerProduct?.let { KidsMelneNiaResumeHandler(this)(0, 0f, position, it) } },
        )
    }

    /**
     * Holds only the most recently shown sheet, and that is the one onDestroyView dismisses.
     */
    private var symeVio: ActionBottomSheetDialog<*>? = null

    /**
     * The player is paused and position updates stop only when a player is attached. With the
     * orientation listener disabled, rotating the device cannot reset the layout while the sheet
     * is open. The settings go in as a parcelable array list, so each Selector must be Parcelable.
     */
    fun <T> showSymeVio(
        title: String,
        settings: List<Selector<T>>,
        onDismiss: () -> Unit,
    ) {
        // Disable orientation listener and manually pause player
        orientationListener?.disable()
        val kidsPlayer = viewBinding.valbeNixPlayer
        kidsPlayer.playerView?.player?.let { player ->
            player.pause()
            kidsPlayer.stopPositionUpdates()
        }

        val theme = DialogBottomSheetTheme.PRIMARY
        val dialogArguments = Bundle().apply {
            putString("bundle_title_key", title)
            putParcelableArrayList("bundle_key", ArrayList(settings))
        }

        val sheet = ActionBottomSheetDialog<T>(theme, onDismiss)
        sheet.arguments = dialogArguments
        symeVio = sheet
        // Shown on the same parent manager that holds this fragment's result listeners.
        sheet.show(parentFragmentManager, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoBinding = viewBinding.collectionInfo
        // The player's buttons call the page's handlers.
        viewBinding.valbeNixPlayer.nextEpisodeListener = KidsPlayerActions(
            onTimeBarInteraction = { ValbeNixSeekbarAction(this, 1).invoke() },
            // The rewind report is sent before the player seeks back, from the position it leaves.
            onRewindClick = { ValbeNixRewindAction(this, 1).invoke() },
            onFastForwardClick = { ValbeNixSwitchAction(this, 1).invoke() },
            onFullScreenClick = { ValbeNixCallback(this, 0).invoke() },
            onBackClick = {
                // A locked player ignores back; full screen goes back to the page first.
                if (!viewBinding.valbeNixPlayer.isLocked) {
                    if (viewModel.playerState.value == ValbeNixPlayerState.FULL_SCREEN) resetToNormalState() else findNavController().navigateUp()
                }
            },
            onSettingClick = {
                showSymeVio(playerTitle, getTrackSelectors()) { orientationListener?.enable() }
                analytics.logEvent("player_setting_click")
            },
            onQualityClick = { showSymeVio(playerTitle, getTrackSelectors()) { orientationListener?.enable() } },
            onSpeedClick = { showSymeVio(playerTitle, viewBinding.valbeNixPlayer.getSpeed()) { orientationListener?.enable() } },
            onSerialsClick = { ValbeNixMoreInfoAction(this, 0).invoke() },
            onTitrationClick = {
                playerProduct?.titration?.let { titration ->
                    // Skips the intro: to its end, in milliseconds.
                    val positionMs = titration.firstEnd * 1000L
                    // Example: a firstEnd of 95 gives 95000 ms, and the seek is reported before
                    // the player moves.
                    trackPlayerSeek(this, positionMs)
                    viewBinding.valbeNixPlayer.playerView?.player?.seekTo(positionMs)
                    analytics.logEvent("skip_intro_button_click")
                }
            },
        )

        // The three collectors start each time the view reaches STARTED and are cancelled below
        // it; every playing state they receive restarts playback through handleContentState.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeProductInfoStateFlow() }
                launch { observeErrorState() }
                launch { viewModel.playingState.collect { handleContentState(it) } }
            }
        }

        // Initialize TabLayout
        viewBinding.collectionInfo.tabLayout.apply {
            // Tabs scroll and line up from the start edge.
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_START
        }
        viewBinding.collectionInfo.tabLayout.tabGravity = TabLayout.GRAVITY_START

        (viewBinding.layoutKidsUiFailed.btnRetry as Button).setOnClickListener {
            // The UI-failed retry reloads the whole page.
            viewModel.getValbeNix()
        }

        (viewBinding.layoutKidsPlayerFailed.btnTryAgain as Button).setOnClickListener {
            // The player-failed retry runs the current playing state again: it saves, rebuilds the
            // product and requests the media anew.
            handleContentState(viewModel.playingState.value)
        }

        (viewBinding.backSpace.button as Button).apply {
            text = resources.getString(R.string.back)
            setOnClickListener {
                // Delegates to the dispatcher, so the back callback registered below decides
                // whether to leave or to leave full screen.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // The full-screen swipes' levels, in percent, go to this window and the music stream (the first commit's handleVodStreamResult).
        viewBinding.valbeNixPlayer.setOnChangeBrightness { PlayerWindowUtils.setScreenBrightness(requireActivity(), it) }
        viewBinding.valbeNixPlayer.setOnChangeVolume { PlayerWindowUtils.setVolumePercent(requireActivity(), it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected for the whole view lifetime rather than per STARTED, so stream events are
            // handled even while the fragment is stopped.
            playerControllerLazy.events.collect { event ->
                // A ready stream starts the network listener (as the first commit's handleVodStreamResult), replacing
                // the previous one: each network change hides the cost and fetches it again.
                if (event is VodStreamResult.Success) {
                    networkJob?.cancel()
                    networkJob = viewLifecycleOwner.lifecycleScope.launch { listenToNetwork(isArchive = event.isArchive) }
                }
                // The seek to a saved position and the added listener run only after handleEvent,
                // on whatever player it has set up.
                viewBinding.valbeNixPlayer.handleEvent(event)
                // The saved position, when above zero, is where the stream starts (the first commit's handleVodStreamResult).
                if (event is VodStreamResult.Success) MelneNiaManager.getLastPosition(viewModel.melneNiaItem).takeIf { it > 0L }?.let { viewBinding.valbeNixPlayer.playerView?.player?.seekTo(it) }
                // The page's listener that keeps the screen on while playing (onDestroyView removes it from the player).
                if (event is VodStreamResult.Success) viewBinding.valbeNixPlayer.exoPlayer?.addListener(playingListener.value)
            }
        }

        // Each ISP cost value is passed to the player.
        lifecycleScope.launch {
            viewModel.ispCost.collect { cost ->
                viewBinding.valbeNixPlayer.setIspCost(cost)
            }
        }
        // Dismisses and forgets the serial dialog; it is tied to viewLifecycleOwner, so it is
        // removed together with the view.
        val closeDialogEventListener =
            FragmentResultListener { _: String, _: Bundle ->
                dalroRia?.dismiss()
                dalroRia = null
            }
        parentFragmentManager.setFragmentResultListener(
            "bundle_serial_dismiss_result_key",
            viewLifecycleOwner,
            closeDialogEventListener,
        )

        // In the normal state the callback disables itself and dispatches back again, so the next
        // handler leaves the page; in any other state it returns to the normal layout.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (viewModel.playerState.value == ValbeNixPlayerState.NORMAL) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                resetToNormalState()
            }
        }

        // The status-bar inset becomes the back button's top padding; the insets are returned
        // unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.backSpace.rootView as Button) { v, insets ->
            v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    /**
     * Inflates the tab's text layout and gives it the unselected style. The right padding is set
     * to the left value, which makes the horizontal padding symmetric.
     */
    fun configureTab(tab: TabLayout.Tab, title: String) {
        val tabView = tab.view
        tab.customView = LayoutInflater.from(tabView.context)
            .inflate(R.layout.layout_text_tab_item, tabView, false)

        tab.customView?.let { view ->
            val tabBinding = TextItemBinding.bind(view)
            val textView = tabBinding.txtTitle
            textView.text = title
            tab.view.setBackgroundResource(R.drawable.kids_unselected_tab)
            textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            tab.view.setPadding(
                tab.view.paddingLeft,
                tab.view.paddingTop,
                tab.view.paddingLeft,
                tab.view.paddingBottom,
            )
        }
    }

    /**
     * LOADING only toggles the progress bar, FAILED shows the UI-failed layout and destroys the
     * player, and any other non-SUCCESS status returns. SUCCESS shows the content and goes on to
     * rebuild the tabs and fill in the product info.
     */
    suspend fun handleProductInfoState(state: ProductInfoViewState) {
        when (state.viewStatus) {
            ViewStatus.LOADING -> {
                viewBinding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                return
            }
            ViewStatus.FAILED -> {
                viewBinding.progressBar.gone()
                viewBinding.layoutValbeNix.gone()
                (viewBinding.layoutKidsPlayerFailed.rootView as FrameLayout).gone()
                (viewBinding.layoutKidsUiFailed.container as LinearLayout).visible()
                viewBinding.valbeNixPlayer.destroy()
                return
            }
            ViewStatus.SUCCESS -> {
                viewBinding.collectionInfo.txtAge.visible()
                infoBinding?.btnBack?.visible()
                viewBinding.valbeNixPlayer.visible()

                viewBinding.progressBar.gone()

                (viewBinding.layoutKidsUiFailed.container as LinearLayout).gone()

                (viewBinding.layoutKidsPlayerFailed.rootView as FrameLayout).gone()

                viewBinding.layoutValbeNix.visible()
            }
            else -> {
                return
            }
        }

        // Built from the episodes (null becomes an empty list), the sections and the related
        // items.
        val tabs = viewModel.tabsUseCase.getAll(
            viewModel.episodes.value ?: emptyList(),
            viewModel.kidsSections.value,
            viewModel.related.value,
        )

        if (tabs.isNotEmpty()) {
            // Related entries with no items are dropped. When nothing is left, tab setup is
            // skipped but the product info below is still filled in.
            tabItems = tabs.filterNot { it is ValbeNixRelated && it.relatedItems.isEmpty() }

            if (tabItems.isNotEmpty()) {
                val tabLayout = viewBinding.collectionInfo.tabLayout
                // The previous listener and mediator are removed, so repeated SUCCESS states do
                // not stack them.
                tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
                tabLayoutMediator?.detach()

                val adapter = ValbeNixPagerAdapter(
                    childFragmentManager,
                    lifecycle,
                    tabItems,
                )
                viewBinding.collectionViewPager.adapter = adapter
                // Swiping is disabled, so pages change only through the tabs.
                viewBinding.collectionViewPager.isUserInputEnabled = false

                // Select default tab
                val seasonNumber = (viewModel.playingState.value.seasonIndex ?: 0) + 1
                val allSectionsIndex = tabItems.indexOfFirst { it is ValbeNixAllSections }.takeIf { it != -1 }
                val seasonIndex = tabItems.indexOfFirst { it is ValbeNixSeason && it.seasonNumber == seasonNumber }.takeIf { it != -1 }
                val firstSeasonIndex = tabItems.indexOfFirst { it is ValbeNixSeason }.takeIf { it != -1 }
                // Priority: all sections, then the matching season, then the first season, then 0.
                // Example: [Season 1, Season 2, Related] with seasonIndex 1 gives seasonNumber 2
                // and position 1; an AllSections entry anywhere would win instead.
                val defaultTabPosition = listOfNotNull(allSectionsIndex, seasonIndex, firstSeasonIndex).firstOrNull() ?: 0
                viewBinding.collectionViewPager.setCurrentItem(defaultTabPosition, false)

                tabLayoutMediator = TabLayoutMediator(tabLayout, viewBinding.collectionViewPager) { tab, position ->
                    val entry = tabItems[position]
                    configureTab(
                        tab,
                        when (entry) {
                            is ValbeNixSeason -> entry.title.orEmpty()
                            is ValbeNixAllSections -> entry.title
                            is ValbeNixRelated -> entry.title
                            else -> ""
                        },
                    )
                    // The style follows tab.isSelected at the moment the tab is created.
                    updateTabStyle(tab, entry)
                }
                tabLayoutMediator?.attach()

                // The listener gets the same filtered list as the adapter, so tab positions match
                // entries.
                tabSelectedListener = ValbeNixTabSelectedListener(tabItems, this)
                viewBinding.collectionInfo.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)

                // Whatever the entry type, the default tab gets the selected background and white
                // text, and is then selected.
                tabLayout.getTabAt(defaultTabPosition)?.let { tab ->
                    if (tabItems[defaultTabPosition] is ValbeNixAllSections) {
                        tab.customView?.let { view ->
                            val tabBinding = TextItemBinding.bind(view)

                            tab.view.setBackgroundResource(R.drawable.kids_selected_tab)
                            tabBinding.txtTitle.setTextColor(
                                ContextCompat.getColor(requireContext(), android.R.color.white),
                            )
                        }
                    } else {
                        tab.customView?.let { view ->
                            val tabBinding = TextItemBinding.bind(view)

                            tab.view.setBackgroundResource(R.drawable.kids_selected_tab)
                            tabBinding.txtTitle.setTextColor(
                                ContextCompat.getColor(requireContext(), android.R.color.white),
                            )
                        }
                    }
                    tab.select()
                }
            }
        }

        // Runs only when the state has a product, whether or not any tabs were built.
        state.product?.let { product ->
            infoBinding?.txtTitle?.text = product.title
            infoBinding?.txtSubtitle?.text = state.valbeNixMainInfo?.subtitle
            viewBinding.collectionInfo.txtAge.text =
                getString(R.string.kids_age_format_text, product.ageClassification.toString())

            infoBinding?.btnBack?.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            viewBinding.collectionInfo.txtAge.setOnClickListener {
                // Tapping the age label opens the quality sheet, titled with the product title or
                // an empty string.
                showSymeVio(product.title.orEmpty(), getTrackSelectors()) {
                    orientationListener?.enable()
                }
            }
        }
    }

    /**
     * Both branches apply the same rule: a selected tab gets the selected drawable and white text,
     * any other tab the unselected drawable and black text.
     */
    fun updateTabStyle(tab: TabLayout.Tab, entry: CollectionEntry) {
        if (entry is ValbeNixAllSections) {
            tab.customView?.let { view ->
                val tabBinding = TextItemBinding.bind(view)
                val isSelected = tab.isSelected

                tab.view.setBackgroundResource(if (isSelected) R.drawable.kids_selected_tab else R.drawable.kids_unselected_tab)
                tabBinding.txtTitle.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isSelected) android.R.color.white else android.R.color.black,
                    ),
                )
            }
        } else {
            val isSelected = tab.isSelected
            tab.customView?.let { view ->
                val tabBinding = TextItemBinding.bind(view)

                tab.view.setBackgroundResource(if (isSelected) R.drawable.kids_selected_tab else R.drawable.kids_unselected_tab)
                tabBinding.txtTitle.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isSelected) android.R.color.white else android.R.color.black,
                    ),
                )
            }
        }
    }

    /**
     * Built afresh on every read. Without a player, the position is 0, the rate is 1.0 and
     * isPlaying is false; the state reads as normal only for NORMAL and as full screen for any
     * other player state.
     */
    override val playbackState: DynamicPlaybackData get() {
        val exoPlayer = viewBinding.valbeNixPlayer.exoPlayer
        val playbackParameters = exoPlayer?.playbackParameters
        val contentTitle = playerTitle
        val contentId = contentId
        val service = PlaybackService.PLAYBACK_SERVICE_VOD

        val playerState = when (viewModel.playerState.value) {
            ValbeNixPlayerState.NORMAL -> PlayerState.PLAYER_STATE_NORMAL
            else -> PlayerState.PLAYER_STATE_FULLSCREEN
        }

        // With no player the selector list is empty, and the label is computed from that empty
        // list.
        val qualityLevel = getQualityLabel(getTrackSelectors())

        val current = exoPlayer?.currentPosition ?: 0L
        val type = PlaybackType.PLAYBACK_TYPE_CONTENT

        val playbackRate = playbackParameters?.speed?.toDouble() ?: 1.0

        val fullscreen = isFullscreen
        val isPlaying = exoPlayer != null && exoPlayer.isPlaying

        return DynamicPlaybackData(
            current,
            contentTitle,
            contentId,
            playerState,
            qualityLevel,
            playbackRate,
            service,
            type,
            isPlaying,
            fullscreen,
        )
    }

    /**
     * PlayerHost users get the view's scope; reading it while the fragment has no view throws,
     * because viewLifecycleOwner does.
     */
    override val lifecycleScope: LifecycleCoroutineScope get() = viewLifecycleOwner.lifecycleScope

    override fun setBuffering(isBuffering: Boolean) {
        // The buffering flag is stored in isFullscreen, which playbackState reports as fullscreen.
        isFullscreen = isBuffering
    }

    /**
     * Only reports a pause or resume click with the matching payload; playback itself is not
     * changed here.
     */
    override fun setPaused(paused: Boolean) {
        trackPlayerEvent(this, if (paused) PlaybackEventName.PLAYBACK_VIDEO_PAUSE_CLICKED else PlaybackEventName.PLAYBACK_VIDEO_RESUME_CLICKED,
            if (paused) PlaybackPayload.VideoPauseClickedPayload else PlaybackPayload.VideoResumeClickedPayload)
    }
}
