/*
 * Hosts the kids home screen as a ComposeView that renders KidsSpaceContent, handing it the
 * fragment's Compose state holders and method references as callbacks. User actions come back
 * through those callbacks and turn into navigation, view-model calls or analytics events. While
 * the view is at least STARTED, the fragment collects the parental-control status from
 * KidsHomeViewModel and shows the tooltip message for four seconds. A parental verification result
 * is applied through ParentalControlManager, then either leaves the screen or resets the kids
 * mode. Lifecycle callbacks keep one back-press callback registered and clear view-bound tooltip
 * state when the view is destroyed.
 */
package net.jalvatec.features.kid.home

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.connection.ConnectionStateStore
import co.cytadex.base.BaseFragment
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.navigation.model.kids.ValbeNixNavigationModel
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.editorial.presentation.homekids.KidsHomeViewModel
import com.jalvatec.kmp.editorial.presentation.homekids.PageLoadStatus
import com.jalvatec.kmp.editorial.presentation.homekids.ParentalVerificationResult
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class KidsSpaceFragment : BaseFragment() {

    /**
     * Koin scopes this view model to the fragment, while floatPlayerViewModel below is shared with
     * the hosting activity.
     */
    val kidsHomeViewModel: KidsHomeViewModel by viewModel()
    private val collectionViewModel: CollectionViewModel by viewModel()
    private val parentalControlManager: ParentalControlManager by inject()
    private val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel()
    val activePageName = mutableStateOf("")
    val selectedTabIndex = mutableStateOf<Int?>(null)
    val isParentalEnabled = mutableStateOf(false)
    private val isTooltipVisible = mutableStateOf(false)
    private val tooltipText = mutableStateOf<String?>(null)
    /**
     * Goes up by one on every showTooltipFor call, so it changes even when the same text is
     * requested twice in a row.
     */
    private val tooltipRequestCount = mutableStateOf(0)
    val parentalDialogState = mutableStateOf<ParentalToastState?>(null)
    private val tooltipMessage = mutableStateOf<String?>(null)
    /**
     * The pending hide of tooltipMessage; it is cancelled before a new one starts, so only the
     * newest timer clears the message.
     */
    private var tooltipJob: Job? = null
    /**
     * Holds this fragment until onDetach sets it to null; applyParentalVerification reaches the
     * fragment through it with safe calls, so after detach its navigation steps are skipped.
     */
    private var parentalListener: ParentalListener? = ParentalListener(this)
    private var backPressedCallback: KidsBackPressCallback? = null

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View = ComposeView(requireContext()).apply {
        // These state holders are fields of the fragment, not of the view, so their values survive
        // when the view is recreated.
        setContent {
            KidsSpaceContent(
                activePageName = activePageName,
                selectedTabIndex = selectedTabIndex,
                isParentalEnabled = isParentalEnabled,
                isTooltipVisible = isTooltipVisible,
                tooltipText = this@KidsSpaceFragment.tooltipText,
                tooltipRequestCount = tooltipRequestCount,
                parentalDialogState = parentalDialogState,
                tooltipMessage = tooltipMessage,
                onShowTooltip = ::showTooltipFor,
                onNavigateToCollection = ::navigateToCollection,
                onBackClick = { ExitKidsSpaceAction2(this@KidsSpaceFragment, isParentalEnabled.value)() },
                onParentalEnabledChanged = ::syncParentalEnabled,
                onTabSelected = ::selectTab,
                onActivePageNameChanged = ::syncActivePage,
                onParentalVerificationCompleted = ::applyParentalVerification,
                onKidsModeChanged = ::handleKidsModeChanged,
                onCollectionTagChanged = ::selectCollectionTag,
                onProductListRequested = ::fetchProductList,
                onSearchClick = ::navigateToSearch,
                onParentalButtonClick = { kidsHomeViewModel.showParentalBottomSheet(isParentalEnabled.value, false) },
                onOpenLink = ::openUrl,
                onChannelClick = ::navigateToChannels,
                selectedFromHomePage = arguments?.getString("payload"),
                selectedTagFlow = collectionViewModel.stateFlow
            )
        }
    }

    /**
     * The destination receives a ValbeNixNavigationModel under the key "navigationModel".
     */
    fun navigateToCollection(collectionId: String) {
        val navigationModel = ValbeNixNavigationModel(collectionId)
        postNavigate(
            R.id.KidsSpaceFragment,
            R.id.action_kids_fragment_to_kids_collection_fragment,
            bundleOf(
                Pair("navigationModel", navigationModel)
            )
        )
    }

    /**
     * The same "navigationModel" key carries the raw playlist id String here, not a
     * ValbeNixNavigationModel.
     */
    fun navigateToChannels(playlistId: String) {
        postNavigate(
            R.id.KidsSpaceFragment,
            R.id.action_kids_fragment_to_kids_channels_fragment,
            bundleOf(Pair("navigationModel", playlistId))
        )
    }

    /**
     * Navigates straight to the search destination id rather than through an action, then records
     * the "kids_search" event.
     */
    fun navigateToSearch() {
        findNavController().navigate(R.id.kids_search_fragment, null, null)
        analytics.trackEvent("kids_search")
    }

    fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun showTooltipFor(text: String) {
        tooltipText.value = text
        tooltipRequestCount.value++
        isTooltipVisible.value = true
    }

    override fun onDetach() {
        super.onDetach()
        parentalListener = null
    }

    /**
     * Clears tooltipMessage because the field outlives the view, so a recreated view does not
     * start with a stale message.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tooltipJob?.cancel()
        tooltipJob = null
        tooltipMessage.value = null
    }

    override fun onStart() {
        super.onStart()
        // Removes the callback from an earlier start first, so repeated onStart calls never leave
        // two callbacks registered.
        backPressedCallback?.remove()
        backPressedCallback = KidsBackPressCallback(this).also {
            // The fragment is the lifecycle owner, so the dispatcher only calls the callback while
            // the fragment is at least STARTED.
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the float player is switched to Destroyed(false) each time this
        // screen returns to the foreground.
        floatPlayerViewModel.onModeChange(FloatPlayerMode.Destroyed(false))
        ConnectionStateStore.markConnected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on the next
            // start, so the status flow is re-read after each return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                kidsHomeViewModel.parentalControlStatus.collect { shouldShow ->
                    if (shouldShow) {
                        val tooltip = kidsHomeViewModel.tooltip.value.tooltipText
                        if (tooltip != null) {
                            tooltipMessage.value = tooltip
                            tooltipJob?.cancel()
                            // Hides the tooltip again after four seconds.
                            tooltipJob = viewLifecycleOwner.lifecycleScope.launch {
                                delay(4_000)
                                tooltipMessage.value = null
                            }
                        }
                        // Called whenever the status is true, even when there was no tooltip text
                        // to show.
                        kidsHomeViewModel.onParentalTooltipShown()
                    }
                }
            }
        }
    }

    private fun syncParentalEnabled(isEnabled: Boolean) {
        // Only forwards the flag to the view model; it does not write isParentalEnabled.
        kidsHomeViewModel.updateParentalTooltip(isEnabled)
    }

    private fun selectTab(index: Int?) {
        selectedTabIndex.value = index
    }

    // Shows the cached rows of the page, or starts loading it unless it is already loading or failed.
    private fun syncActivePage(pageName: String) {
        // An empty name, as set by handleKidsModeChanged, neither reads the cache nor starts a
        // load.
        if (pageName.isNotEmpty()) {
            val viewModel = kidsHomeViewModel
            // A cached page's rows are drawn from the view model's pages (KidsSpaceContent).
            val cachedRows = viewModel.pagesState.value[pageName]
            if (cachedRows == null) {
                val status = viewModel.pageLoadStatusState.value[pageName]
                // FAILED pages are not retried here, so a failed page stays unloaded until its
                // status is changed elsewhere (the retry). selectPage marks the page LOADING, so
                // a second call for the same name cannot start a duplicate load.
                if (status != PageLoadStatus.LOADING && status != PageLoadStatus.FAILED) {
                    viewModel.selectPage(pageName)
                }
            }
        }
    }

    /**
     * Ages are passed as strings, and a null age stays null. For example, fromAge 3 and toAge 6
     * become "3" and "6".
     */
    suspend fun applyParentalVerification(result: ParentalVerificationResult, clickText: String?) {
        parentalControlManager.applyVerificationSelection(
            result.restrictionId,
            result.targetPage,
            result.toAge?.toString(),
            result.fromAge?.toString(),
        )
        // A null clickText is tracked as an empty string.
        AnalyticsEvents.trackStateChangeAttempt(analytics, true, clickText.orEmpty())
        // The value read here decides the branch below. When it is true the fragment navigates up;
        // otherwise it launches handleKidsModeChanged in the fragment's view lifecycle scope.
        val showDisableParental = kidsHomeViewModel.isShowDisableParentalState.value
        kidsHomeViewModel.parentalVerificationRequest.value = null
        if (showDisableParental) {
            parentalListener?.fragment?.navigateUp()
        } else {
            parentalListener?.fragment?.let { fragment ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Runs in a new coroutine, so this function returns without waiting for the
                    // mode change to finish.
                    fragment.handleKidsModeChanged()
                }
            }
        }
    }

    private suspend fun handleKidsModeChanged() {
        // Clears the active page before the view model reacts to the mode change.
        activePageName.value =""
        kidsHomeViewModel.onKidsModeChanged()
        parentalDialogState.value = ParentalToastState(this)
        // Kids mode is read after onKidsModeChanged has returned, so the tracked event name
        // reflects the state after the change.
        val source = AnalyticsEvents.resolveSourceType(analytics, parentalControlManager.isKidsModeEnabled())
        analytics.trackEvent(source)
    }

    private fun selectCollectionTag(tag: String?) {
        // A null tag is passed to the view model as an empty string.
        collectionViewModel.selectTag(tag.orEmpty())
    }

    private fun fetchProductList() {
        collectionViewModel.fetchProductList()
    }

    private class ParentalListener(
        @JvmField
        val fragment: KidsSpaceFragment,
    )

}
