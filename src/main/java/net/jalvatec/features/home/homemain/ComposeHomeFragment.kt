/*
 * Hosts the home page as a Compose screen: a ComposeView runs HomeRoot with the fragment-scoped
 * home view model, the activity-shared float-player view model and one callback object. That
 * callback object turns taps on cards, banners, sliders, rows, channels and spaces into navigation
 * and analytics events. Lifecycle hooks push the FAB state into the home view model and ask for a
 * scroll to top on stop. A view-scoped collector on the network monitor reloads only after a
 * failed load. A space tap either opens a menu dialog whose pick loops back into the same handler,
 * or navigates to a kids or general space page.
 */
package net.jalvatec.features.home.homemain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import editorial.adapter.AdsCallbacks
import co.cytadex.channel.presentation.bottomsheet.ChannelsBottomSheet
import co.cytadex.base.BaseFragment
import co.cytadex.base.buildRouteFor
import co.cytadex.base.buildRouteUriFor
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.network.NetworkMonitor
import co.cytadex.general.tools.isKidsSpace
import co.cytadex.menu.SpaceMenuDialogFragment
import com.google.android.gms.internal.measurement.p4_2
import com.jalvatec.kmp.analytics.thirdparty.trackBannerCardClick
import com.jalvatec.kmp.analytics.thirdparty.trackRowClick
import com.jalvatec.kmp.analytics.thirdparty.trackChannelClick
import com.jalvatec.kmp.analytics.thirdparty.trackEpisodeCardClick
import com.jalvatec.kmp.analytics.thirdparty.trackVodCardClick
import com.jalvatec.kmp.analytics.thirdparty.trackSliderClick
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import co.cytadex.base.enum_.ViewStatus
import app.editorial.component.Banner
import app.editorial.component.Channel
import app.editorial.component.EditorialEpisode
import app.editorial.component.Slider2
import app.editorial.component.VodEpisode
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cardevent.CardEventData
import app.spacemenu.SpaceMenuUi
import co.cytadex.base.ROUTE
import app.myvideos.model.WatchedVideos
import mapper.toMenuItem

class ComposeHomeFragment : BaseFragment() {

    /**
     * Koin creates this view model per fragment, so home state lives with this fragment; the
     * float-player view model below belongs to the activity and is shared with other screens.
     */
    private val homeViewModel by viewModel<HomeViewModel>()
    private val floatPlayerViewModel by activityViewModel<FloatPlayerViewModel>()
    private val networkService by inject<NetworkMonitor>()
    private val featureFlags by inject<FeatureFlagProvider>()

    /**
     * Returning to this fragment from the back stack recomputes the FAB state.
     */
    override fun onBackStackPopped() {
        onVisibilityChanged(isFragmentVisible())
    }

    override fun onEnter() {
        onVisibilityChanged(false)
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        homeViewModel.setFabVisibility(isFragmentVisible())
    }

    override fun onStopped() {
        // Launched in the fragment's lifecycle scope and suspended until the lifecycle is at least
        // CREATED, so the home list is asked to scroll to the top while the screen is out of view.
        lifecycleScope.launchWhenCreated {
            homeViewModel.scrollToTop()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The status bar is set to black each time this view is created.
        val statusBarColor = ContextCompat.getColor(requireContext(), R.color.black)
        requireActivity().window?.statusBarColor = statusBarColor
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view leaves the window, so the composition lives exactly as long as the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The same callback object, created with the fragment, serves every composition of
                // this view.
                HomeRoot(
                    viewModel = homeViewModel,
                    floatPlayerViewModel = floatPlayerViewModel,
                    callbacks = spaceClickListener
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than with the view, so the monitor stays alive across view
        // recreations while the collector in listenToNetworkChangeStates restarts with each view.
        networkService.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen name and page name are set again each time a view is created.
        analytics.setScreenName("home")
        setPageName("home", "normal")
        // Tied to viewLifecycleOwner, so the listener is removed with the view; any result posted
        // under this key, whatever its bundle, re-reports the screen name.
        parentFragmentManager.setFragmentResultListener(
            "CHANNELS_BOTTOM_SHEET_RESULT",
            viewLifecycleOwner,
        ) { _, _ ->
            reportScreenName()
        }
        // Sets the initial FAB state once the view exists.
        onVisibilityChanged(isFragmentVisible())
        listenToNetworkChangeStates()
    }

    // Reloads the home page when the network state changes after a failed load.
    private fun listenToNetworkChangeStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the fragment is at least CREATED and its view exists, so network
            // changes are seen even while stopped. A reload happens only after a failed load.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                networkService.networkStates.collect {
                    // Each emission reads the current UI state; while the status is anything other
                    // than FAILED, network changes are ignored.
                    if (homeViewModel.uiStateFlow.value.viewStatus == ViewStatus.FAILED) {
                        homeViewModel.refresh()
                    }
                }
            }
        }
    }

    /**
     * Built when the fragment is constructed and handed to HomeRoot; its handlers use the
     * fragment's view models, fragment manager and context, and requireContext() in onSpaceClick
     * throws if the fragment is detached.
     */
    private val spaceClickListener: AdsCallbacks = object : AdsCallbacks {
        override fun onLinkClick(url: String?) {
            openUrl(url)
        }

        // A null banner still passes a null link to openUrl and sends a tracking event whose
        // fields are all null.
        override fun onBannerClick(banner: Banner?, position: Int) {
            openUrl(banner?.link)
            analytics.trackBannerCardClick(
                banner?.cardEventData?.rowNumber,
                position,
                banner?.bannerId,
                banner?.title,
                banner?.cardEventData?.rowTitle,
                banner?.cardEventData?.rowSize,
            )
        }

        override fun onEpisodeClick(episode: EditorialEpisode?, position: Int?) {
            // buildRouteFor is called on the nullable episode itself, so a null episode is not
            // filtered out here; the route and the null-safe tracking fields are whatever that
            // gives.
            val route = episode.buildRouteFor()
            openUrl(route)
            analytics.trackEpisodeCardClick(
                episode?.episodeId,
                episode?.title,
                position,
                episode?.isClip,
                episode?.cardEventData?.rowTitle,
                episode?.cardEventData?.rowNumber,
                episode?.cardEventData?.rowSize,
            )
        }

        override fun onSliderClick(slider: Slider2) {
            openUrl(slider.link)
            analytics.trackSliderClick(
                slider.sliderID,
                slider.title,
                slider.link
            )
        }

        // This overload also carries whether the banner belongs to a collection, and its tracking
        // goes through p4_2 instead of trackBannerCardClick.
        override fun onBannerClick(banner: Banner?, position: Int, isCollection: Boolean) {
            openUrl(banner?.link)
            p4_2.trackBannerClick(analytics, banner, position, isCollection)
        }

        override fun onSpaceClick(space: SpaceMenuUi?) {
            // A null space is ignored. nameFa serves as the analytics title and for the kids
            // check; nameEn serves as the screen name, the navigation argument and the route id.
            space ?: return
            val shouldShowMoreMenu = space.isMore
            val title = space.nameFa
            val value = space.nameEn

            if (shouldShowMoreMenu) {
                // Menu items are rebuilt from the current UI state at each tap; when spaceMenus is
                // null the dialog still opens, with an empty list.
                val items = arrayListOf<SpaceMenuUi>().apply {
                    homeViewModel.uiStateFlow.value.spaceMenus?.let {
                        addAll(it.map { menu -> menu.toMenuItem() })
                    }
                }

                // A space picked in the menu opens as one tapped in the spaces bar. Set as the menu opens: a space
                // page's view clears this key of the same fragment manager when it goes.
                parentFragmentManager.setFragmentResultListener("RESULT_CLICK_SPACE", viewLifecycleOwner) { _, bundle ->
                    @Suppress("DEPRECATION") onSpaceClick(bundle.getParcelable("ARG_SELECTED_SPACE"))
                }
                // FragmentManager keeps one listener per result key, so the registration above
                // replaces any earlier one on repeated opens. The picked space re-enters
                // onSpaceClick: a missing parcel stops at the null check, and a space with isMore
                // set reopens this menu.
                SpaceMenuDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList(
                            "ARG_ITEMS",
                            ArrayList(items),
                        )
                        putString("ARG_SELECTED_TITLE", "")
                    }
                }.show(
                    parentFragmentManager,
                    "FRAGMENT_TAG_SPACE_FRAGMENT",
                )
            } else {
                // For a plain space, the screen name becomes nameEn before the click event is sent
                // with nameFa as its title.
                analytics.setScreenName(value)
                analytics.trackEvent("home_space_click", "space_title" to title)

                // Kids detection works on nameFa; the kids design flag then picks between the two
                // kids destinations, and both receive nameEn as SPACE_NAME_EN.
                if (requireContext().isKidsSpace(title)) {
                    if (featureFlags.getFeatureValue(FeatureFlagDefaults.kidsDesignFlag)) {
                        postNavigate(
                            currentDestinationID = R.id.ComposeHomeFragment,
                            navigateDestinationID = R.id.action_homeFragment_to_kidsSpaceFragment,
                            bundle = bundleOf("SPACE_NAME_EN" to value)
                        )
                    } else {
                        postNavigate(
                            currentDestinationID = R.id.ComposeHomeFragment,
                            navigateDestinationID = R.id.action_homeFragment_to_kidsFragment,
                            bundle = bundleOf("SPACE_NAME_EN" to value)
                        )
                    }
                } else {
                    // Every other space opens through a ROUTE_SPACE URI whose id is nameEn.
                    postNavigateUri(
                        R.id.ComposeHomeFragment,
                        ROUTE.ROUTE_SPACE.buildRouteUriFor(
                            id = value,
                        )
                    )
                }
            }
        }

        fun onTextInput(input: String?, source: String?) {
        }

        fun onSearchQuery(query: String?) {
        }

        fun onTagClick(tag: String?) {
        }

        fun onImagesLoaded(images: List<String>?) {
        }

        override fun onRowClick(url: String?, eventData: CardEventData?) {
            openUrl(url)
            // rowNumber.toString() on a null eventData or null row number produces the text
            // "null", and that text is what gets tracked.
            analytics.trackRowClick(
                eventData?.rowTitle,
                eventData?.rowNumber.toString(),
                eventData?.rowSize,
            )
        }

        override fun onWatchedVideoClick(video: WatchedVideos?, position: Int) {
        }

        override fun onChannelClick(channel: Channel) {
            // A channel without an id is handled as the all-channels entry: it opens the channels
            // sheet, set to dismiss after a pick, instead of a live page.
            if (channel.channelID == null) {
                ChannelsBottomSheet().apply {
                    arguments = bundleOf(
                        "DISMISS_AFTER_CHOOSE_CHANNEL" to true
                    )
                }.show(parentFragmentManager, "TAG_BOTTOM_SHEET_CHANNEL")

                analytics.trackEvent("all_channels")
            } else {
                // A channel that has an id but no descriptor or name is dropped silently, with no
                // tracking and no navigation; the live route is built from the descriptor, not
                // from the id.
                val descriptor = channel.descriptor ?: return
                val title = channel.name ?: return
                analytics.trackChannelClick(title)
                val route = ROUTE.ROUTE_LIVE.buildRouteUriFor(
                    id = descriptor,
                ).toString()
                openUrl(route)
            }
        }

        override fun onMessageClick(message: String) {
            // no-op
        }

        override fun onRetryClick() {
            // no-op
        }

        // The screen name is sent again each time the composed screen reports itself visible.
        override fun onScreenVisible() {
            reportScreenName()
        }

        override fun onSortComponents() {
            homeViewModel.sortComponents()
        }

        override fun onVodEpisodeClick(episode: VodEpisode?, index: Int?) {
            // A null episode does nothing; otherwise navigation goes through postNavigateRoute to
            // a ROUTE_PRODUCT URI built on contentId, and tracking follows.
            episode?.let {
                val eventData = it.cardEventData
                postNavigateRoute(
                    currentDestinationID = R.id.ComposeHomeFragment,
                    route = ROUTE.ROUTE_PRODUCT.buildRouteUriFor(
                        id = episode.contentId,
                    ).toString()
                )
                // Row title falls back to the view model's logicSectionTitle and then to a blank;
                // row size falls back to "NORMAL". Example: with no cardEventData and a section
                // title "Movies", the event carries "Movies", a null row number, the tapped index
                // and "NORMAL".
                analytics.trackVodCardClick(
                    episode.contentId,
                    episode.title,
                    eventData?.rowTitle ?: homeViewModel.uiStateFlow.value.logicSectionTitle ?: "",
                    eventData?.rowNumber,
                    index,
                    eventData?.rowSize ?: "NORMAL"
                )
            }
        }
    }
}
