package net.jalvatec.features.home.homemain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import editorial.adapter.AdsCallbacks
import app.channels.sheet.ChannelsBottomSheet
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.network.NetworkMonitor
import co.cytadex.general.tools.getLiveTokenUrl
import co.cytadex.general.tools.isKidsSpace
import co.cytadex.menu.SpaceMenuDialogFragment
import com.google.android.gms.internal.measurement.p4_2
import com.jalvatec.kmp.analytics.thirdparty.logBannerClick
import com.jalvatec.kmp.analytics.thirdparty.logCardClick
import com.jalvatec.kmp.analytics.thirdparty.logChannelClick
import com.jalvatec.kmp.analytics.thirdparty.logEditorialClick
import com.jalvatec.kmp.analytics.thirdparty.logProductClick
import com.jalvatec.kmp.analytics.thirdparty.logSliderClick
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import co.cytadex.base.enum_.ViewStatus
import editorial.Banner
import editorial.Channel
import app.editorial.component.EditorialEpisode
import editorial.LinkItem
import editorial.LiveItem
import editorial.Slider
import editorial.SpaceMenuItem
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

/**
 * Home screen drawn with Compose. Component clicks arrive through spaceClickListener and turn into
 * navigation plus analytics events.
 */
class ComposeHomeFragment : BaseFragment() {

    private val homeViewModel by viewModel<HomeViewModel>()
    private val floatPlayerViewModel by activityViewModel<FloatPlayerViewModel>()
    private val networkService by inject<NetworkMonitor>()
    private val featureFlags by inject<FeatureFlagProvider>()

    override fun onBackStackPopped() {
        onVisibilityChanged(isBackHandlerActive())
    }

    override fun onEnter() {
        onVisibilityChanged(false)
    }

    /**
     * The argument is ignored: FAB visibility always follows isBackHandlerActive(), so onEnter
     * passing false does not by itself hide it.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        homeViewModel.setFabVisibility(isBackHandlerActive())
    }

    override fun onStopped() {
        // launchWhenCreated holds the scroll until the lifecycle reaches CREATED, so a call made
        // earlier is not dropped.
        lifecycleScope.launchWhenCreated {
            homeViewModel.scrollToTop()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The status bar is set to black on every view creation, so it is restored whenever this
        // screen's view is rebuilt.
        val statusBarColor = ContextCompat.getColor(requireContext(), R.color.black)
        requireActivity().window?.statusBarColor = statusBarColor
        return ComposeView(requireContext()).apply {
            setContent {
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
        // Unregistered in onDestroy rather than onDestroyView, so the monitor stays registered
        // across view recreation while the fragment lives.
        networkService.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getAnalytics().setScreenName("home")
        setPageName("home", "normal")
        // Any result from the channels sheet re-reports the screen name; the result contents are
        // not read. The listener ends with the view lifecycle.
        parentFragmentManager.setFragmentResultListener(
            "CHANNELS_BOTTOM_SHEET_RESULT",
            viewLifecycleOwner,
        ) { _, _ ->
            reportScreenName()
        }
        onVisibilityChanged(isBackHandlerActive())
        listenToNetworkChangeStates()
    }

    // Reloads the home page when the network state changes after a failed load.
    private fun listenToNetworkChangeStates() {
        lifecycleScope.launch {
            // Collection runs while the fragment is at least CREATED, so network changes are seen
            // even while stopped. A reload happens only after a failed load.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                networkService.networkState.collect {
                    if (homeViewModel.uiState.value.status == ViewStatus.FAILED) {
                        homeViewModel.reload()
                    }
                }
            }
        }
    }

    private val spaceClickListener: AdsCallbacks = object : AdsCallbacks {
        override fun onUrlClick(url: String?) {
            openUrl(url)
        }

        override fun onBannerClick(banner: Banner?, position: Int) {
            openUrl(banner?.clickUrl)
            getAnalytics().logBannerClick(
                banner?.eventData?.rowPosition,
                position,
                banner?.id,
                banner?.imageAlt,
                banner?.eventData?.rowTitle,
                banner?.eventData?.rowType,
            )
        }

        override fun onEditorialEpisodeClick(episode: EditorialEpisode?, position: Int?) {
            val route = DeepLinkUtils.createEpisodeLink(episode)
            openUrl(route)
            getAnalytics().logEditorialClick(
                episode?.id,
                episode?.title,
                position,
                episode?.isSponsored,
                episode?.eventData?.rowTitle,
                episode?.eventData?.rowPosition,
                episode?.eventData?.rowType,
            )
        }

        override fun onLinkClick(componentId: String, item: LinkItem?) {
        }

        override fun onLiveClick(item: LiveItem?) {
            openUrl(item?.link?.getLiveTokenUrl())
        }

        override fun onSliderClick(slider: Slider) {
            openUrl(slider.clickUrl)
            getAnalytics().logSliderClick(
                slider.id,
                slider.imageUrl,
                slider.clickUrl
            )
        }

        override fun onSponsoredBannerClick(banner: Banner?, position: Int, isSponsored: Boolean) {
            openUrl(banner?.clickUrl)
            p4_2.x(getAnalytics(), banner, position, isSponsored)
        }

        override fun onSpaceClick(space: SpaceMenuUi) {
            val shouldShowMoreMenu = space.showMore
            val title = space.spaceTitle
            val value = space.spaceName

            if (shouldShowMoreMenu) {
                val items = arrayListOf<SpaceMenuItem>().apply {
                    // With no space menus the dialog still opens, with an empty list.
                    homeViewModel.homeState.value.spaceMenus?.let {
                        addAll(it)
                    }
                }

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
                // The screen name is changed to the space name before navigating away.
                getAnalytics().setScreenName(value)
                getAnalytics().logEventWithParam("home_space_click", "space_title" to title)

                // Kids spaces go to the Compose or the older kids screen depending on the flag.
                // Both get the same SPACE_NAME_EN argument.
                if (requireContext().isKidsSpace(title)) {
                    if (featureFlags.isEnabled(FeatureFlagDefaults.ENABLE_COMPOSE_KIDS)) {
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
                    // All other spaces open through a space deep link keyed by space name.
                    postNavigateUri(
                        R.id.ComposeHomeFragment,
                        DeepLinkUtils.createDeepLink(
                            route = ROUTE.ROUTE_SPACE,
                            id = value,
                        )
                    )
                }
            }
        }

        override fun onTextInput(input: String?, source: String?) {
        }

        override fun onSearchQuery(query: String?) {
        }

        override fun onTagClick(tag: String?) {
        }

        override fun onImagesLoaded(images: List<String>?) {
        }

        override fun onCardClick(url: String?, eventData: CardEventData?) {
            openUrl(url)
            getAnalytics().logCardClick(
                eventData?.rowTitle,
                eventData?.rowPosition.toString(),
                eventData?.rowType,
            )
        }

        override fun onWatchedVideoClick(video: WatchedVideos?, position: Int) {
        }

        override fun onChannelClick(channel: Channel) {
            // A channel without an id opens the full channel sheet instead of a live page. The
            // sheet closes once a channel is picked.
            if (channel.id == null) {
                ChannelsBottomSheet().apply {
                    arguments = bundleOf(
                        "DISMISS_AFTER_CHOOSE_CHANNEL" to true
                    )
                }.show(parentFragmentManager, "TAG_BOTTOM_SHEET_CHANNEL")

                getAnalytics().logEvent("all_channels")
            } else {
                // A channel missing its descriptor or title is ignored: nothing is logged and
                // nothing opens.
                val descriptor = channel.descriptor ?: return
                val title = channel.title ?: return
                getAnalytics().logChannelClick(title)
                val route = DeepLinkUtils.createDeepLink(
                    route = ROUTE.ROUTE_LIVE,
                    id = descriptor,
                    autoPlay = true
                ).toString()
                openUrl(route)
            }
        }

        override fun onError(message: String) {
            // no-op
        }

        override fun onRetryClick() {
            // no-op
        }

        override fun onScreenVisible() {
            reportScreenName()
        }

        override fun onSortComponents() {
            homeViewModel.sortComponents()
        }

        override fun onVodEpisodeClick(episode: VodEpisode?, index: Int?) {
            // A null episode does nothing. Otherwise navigation happens first and the click is
            // logged after it.
            episode?.let {
                val eventData = it.eventData
                postNavigateRoute(
                    currentDestinationID = R.id.ComposeHomeFragment,
                    route = DeepLinkUtils.createDeepLink(
                        route = ROUTE.ROUTE_PRODUCT,
                        id = episode.id,
                    ).toString()
                )
                getAnalytics().logProductClick(
                    episode.id,
                    episode.title,
                    eventData?.rowTitle ?: homeViewModel.uiState.value.receivedHome ?: "",
                    eventData?.rowPosition,
                    index,
                    eventData?.rowType ?: "NORMAL"
                )
            }
        }
    }
}
