/*
 * Drives the kids home screen: it loads the kids space or a single kids page, converts the
 * returned components, and publishes loading, result and paging state through StateFlows. Each
 * load is launched into loadJob, and clearPendingPage cancels it, so only the page named by
 * activePageKey is ever being fetched. handlePageResult is shared by space and page loads: it
 * records per-page components and status and then updates the view state. When a loaded page has
 * no rows, getLogics uses the logicId that was just stored to fetch a paged episode list.
 * Parental-control settings from remote config feed the tooltip visibility, the age limits and the
 * state of the parental bottom sheet.
 */
package com.jalvatec.kmp.editorial.presentation.homekids

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope
import app.editorial.component.VodEpisode
import app.editorial.component.Component
import app.editorial.component.KidsComponent
import app.editorial.component.EditorialContent
import app.editorial.component.SpaceMenu
import app.editorial.component.SpacePage
import app.serializer.DataCodec
import app.config3.AppConfigDefaults
import com.jalvatec.kmp.appconfigcommon.data.model.ParentalControlAgeRestriction
import com.jalvatec.kmp.editorial.data.model.enums.PageType
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.ComponentConverterUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.PageContentLoader
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlStatus
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

/**
 * Keeps all mutable state in MutableStateFlows and plain collections that are exposed read-only at
 * the bottom of the class. It expects its public methods to be called from the main thread,
 * because the sets and maps are not synchronized.
 */
class KidsHomeViewModel(
    private val spaceUseCase: PageContentLoader,
    private val mapItemsUseCase: EditorialRowTransformer,
    private val filterItemsUseCase: ComponentConverterUseCase,
    private val pageAgeUseCase: GetLogicListFlowUseCase,
    private val remoteConfig: DataCodec,
    private val pageUseCase: PageContentUseCase,
    private val parentalControlManager: ParentalControlManager,
) : BaseViewModel() {

    private val scope get() = viewModelScope

    private var filterTag: String? = null
    /**
     * Maps each page name to its converted components. An entry is added on success and removed on
     * failure or when the page is reloaded.
     */
    internal val pagesFlow = MutableStateFlow(mapOf<String, List<KidsComponent>>())
    private val pendingPages = mutableSetOf<String>()
    internal val viewStateFlow: MutableStateFlow<KidsHomeState> =
        MutableStateFlow(KidsHomeState())
    private val pagingDataFlow: MutableStateFlow<PagingData<VodEpisode>> =
        MutableStateFlow(value = PagingData.empty())
    private val pagingStateFlow = MutableStateFlow(value = PagingState.IDLE)
    private val tooltipFlow = MutableStateFlow(ParentalControlState())
    private val spaceName: String = "kids"
    private var lastAge = -1
    /**
     * Holds the load status for each page name. Space loads are keyed by ALL_AGES_PAGE_NAME.
     */
    internal val pageLoadStatusesFlow = MutableStateFlow(value = emptyMap<String, PageLoadStatus>())
    /**
     * Names the page whose loadJob is running, so that clearPendingPage knows which LOADING status
     * to roll back.
     */
    private var activePageKey: String? = null
    private var loadJob: Job? = null
    private var logicsJob: Job? = null
    /**
     * Counts calls to resetState. Collectors see a new value even when the rest of the state looks
     * the same.
     */
    private val reloadCountFlow = MutableStateFlow(value = 0)
    private val loadingFlow = MutableStateFlow(false)
    private val ageVerificationFlow = MutableStateFlow<ParentalBottomSheetUiState?>(null)
    private val isShowVerificationFlow = MutableStateFlow(false)
    private val isShowDisableParentalFlow = MutableStateFlow(false)
    /**
     * Goes up on every showParentalBottomSheet call, so the sheet can be reopened even with an
     * identical ageVerificationFlow value.
     */
    private val bottomSheetChangeFlow = MutableStateFlow(0)
    internal var pageName: String? = null
    private val pageItemsMap = mutableMapOf<String, List<Component>>()
    private val pageHeadersMap = mutableMapOf<String, List<Component>>()
    private val loadedPages = mutableMapOf<String, Boolean>()
    private val parentalTooltipFlow = MutableStateFlow(false)


    /**
     * Reads the parental config in its own coroutine while getSpace starts the space load at once,
     * so the first load never waits for the tooltip settings.
     */
    init {
        scope.launch {
            getParentalControlFromConfig()
        }
        getSpace()
    }

    /**
     * Builds the ParentalControlState from remote config, publishes it to tooltipFlow, and only
     * then recomputes tooltip visibility. updateParentalTooltip reads tooltipFlow, so this order
     * matters.
     */
    private suspend fun getParentalControlFromConfig() {

        val ageRestrictions = remoteConfig.get(
            AppConfigDefaults.parentalControlAgeRestrictions,
            ParentalControlAgeRestriction.serializer()
        )

        val icon = remoteConfig.loadSetting(AppConfigDefaults.parentalControlIcon)

        val tooltipMaxImpression =
            remoteConfig.countItems(AppConfigDefaults.parentalControlTooltipMaxImpressionsPer)

        val tooltipText = remoteConfig.loadSetting(AppConfigDefaults.parentalControlTooltipText)

        val tooltipNodel = ParentalControlState(
            icon = icon,
            ageRestriction = ageRestrictions.map {
                AgeRestriction(
                    id = it.id,
                    title = it.title,
                    description = it.description,
                    fromAge = it.fromAge,
                    toAge = it.toAge,
                    targetPage = it.targetPage,
                )
            },
            tooltipMaxImpression = tooltipMaxImpression,
            tooltipText = tooltipText,
        )

        tooltipFlow.value = tooltipNodel

        updateParentalTooltip(
            isKidModeOn = parentalControlManager.isKidsModeEnabled(),
        )

    }

    /**
     * Cancels the running page and logics loads. It resets the active page's status to IDLE only
     * if that status is still LOADING, which leaves SUCCESS and FAILED results untouched.
     */
    fun clearPendingPage() {
        val current = activePageKey
        loadJob?.cancel()
        loadJob = null
        logicsJob?.cancel()
        logicsJob = null
        loadingFlow.value = false
        activePageKey = null
        current?.let { pageKey ->
            pageLoadStatusesFlow.update { statuses ->
                statuses.toMutableMap().also { map ->
                    if (map[pageKey] == PageLoadStatus.LOADING) {
                        map[pageKey] = PageLoadStatus.IDLE
                    }
                }
            }
        }
    }

    /**
     * Drops every cached page, status and pending entry, then increments reloadCountFlow (for
     * example from 0 to 1) so observers know to start over.
     */
    fun resetState() {
        clearPendingPage()
        pageLoadStatusesFlow.value = emptyMap()
        reloadCountFlow.value = reloadCountFlow.value + 1
        pendingPages.clear()
        pageItemsMap.clear()
        pageHeadersMap.clear()
        pagesFlow.value = emptyMap()
        loadedPages.clear()
    }

    /**
     * Hides the tooltip right away in kids mode. Otherwise it shows the tooltip only when there is
     * text, a positive maximum and a shown count below that maximum. For example, with a maximum
     * of 3, a count of 2 shows it and a count of 3 hides it.
     */
    fun updateParentalTooltip(isKidModeOn: Boolean) {

        if (isKidModeOn) {

            parentalTooltipFlow.value = false

            return
        }

        scope.launch {

            val snapshot = tooltipFlow.value

            val tooltipName = snapshot.tooltipText
            // A missing maximum counts as 0, which keeps the tooltip hidden.
            val maxImpression = snapshot.tooltipMaxImpression ?: 0

            val current = parentalControlManager.preferences.getTooltipShownCount().first()

            val showTooltip = !tooltipName.isNullOrEmpty() && maxImpression > 0 && current < maxImpression

            parentalTooltipFlow.value = showTooltip

        }

    }

    /**
     * Returns null before any space has loaded and the full page list when no tag is set.
     * Otherwise it keeps only the pages whose namePersian equals filterTag, ignoring case.
     */
    fun getFilteredItems(): List<SpacePage>? {

        val items = viewStateFlow.value.pages ?: return null

        val tag = filterTag ?: return items

        return items.filter { component ->
            component.namePersian.equals(
                other = tag,
                ignoreCase = true,
            )
        }

    }

    /**
     * Does nothing until a loaded page has supplied a logicId. cachedIn keeps the paged list
     * across collectors for the life of this collection.
     */
    fun getLogics() {

        // Cancels any earlier collection so that only one paging stream writes to pagingDataFlow
        // at a time.
        logicsJob?.cancel()
        logicsJob = scope.launch {
            val logicId: String = viewStateFlow.value.logicId ?: return@launch
            pageAgeUseCase(
                logicId,
            )
                .cachedIn(this)
                .collect { pagingData ->
                    pagingDataFlow.value = pagingData
                }
        }

    }

    /**
     * Reads the restriction list from config on every call. It returns the toAge of the first
     * entry whose targetPage matches pageName ignoring case, or null when no entry matches.
     */
    suspend fun getPageRestrictionAge(pageName: String): Int? {

        val ageRestrictions: List<ParentalControlAgeRestriction> =
            remoteConfig.get(
                AppConfigDefaults.parentalControlAgeRestrictions,
                ParentalControlAgeRestriction.serializer(),
            )

        return ageRestrictions.find { item ->
            item.targetPage.equals(
                other = pageName,
                ignoreCase = true,
            )
        }?.toAge

    }

    fun getSpace() {

        run {
            // Cancels any load in flight and marks the space as the active page before starting
            // the new job, so that a later clear rolls back the right status.
            clearPendingPage()
            activePageKey = ALL_AGES_PAGE_NAME
            loadJob = scope.launch {
                loadSpace(ALL_AGES_PAGE_NAME)
            }
        }

    }

    /**
     * Publishes LOADING state, chooses the age limit and collects the space content until the flow
     * ends or loadJob is cancelled. With kids mode on, the manager's end age replaces the
     * configured kids age limit.
     */
    private suspend fun loadSpace(pageName: String) {

        this@KidsHomeViewModel.pageName = pageName
        loadingFlow.value = true

        pageLoadStatusesFlow.update { statuses ->
            statuses + (pageName to PageLoadStatus.LOADING)
        }

        viewStateFlow.update {
            it.copy(
                isLoading = true,
                viewStatus = ViewStatus.LOADING,
                loadedPageName = pageName,
            )
        }

        // Clears the previous page's episodes so they don't show under the new page while it
        // loads.
        pagingDataFlow.value = PagingData.empty()

        val remoteConfigAgeLimit = remoteConfig.countItems(
            AppConfigDefaults.kidsAgeLimit,
        )

        val effectiveAgeLimit = if (parentalControlManager.isKidsModeEnabled()) {
            parentalControlManager.getEndAge().toInt()
        } else {
            remoteConfigAgeLimit
        }

        // distinctUntilChanged skips a result that equals the one before it, which avoids
        // redundant state updates.
        spaceUseCase.loadPageContent(
            slug = spaceName,
            pageType = PageType.KIDS,
            maxAge = effectiveAgeLimit,
        ).distinctUntilChanged().collect { result ->
            handlePageResult(
                result = result,
                pageName = pageName,
                fromSpace = true,
            )
        }

    }

    /**
     * Applies one load result to every flow. fromSpace decides whether the space menus and page
     * list are replaced or kept from the current state.
     */
    private suspend fun handlePageResult(
        result: Result<EditorialContent>,
        pageName: String,
        fromSpace: Boolean,
    ) {

        result.fold(
            onSuccess = { content ->

                val items = content.components.orEmpty()

                val transformedPage =
                    mapItemsUseCase.transformRows(items)

                val mapped = filterItemsUseCase.convertComponents(transformedPage)

                val spaceMenus = ArrayList<SpaceMenu>()
                if (fromSpace) {
                    content.spaceMenus?.let { spaceMenus.addAll(it) }
                    // Empty entry placed ahead of the space's own menu entries
                    spaceMenus.add(0, SpaceMenu(null, "", ""))
                }

                pendingPages += pageName

                pagesFlow.update { pages ->
                    pages + (pageName to mapped)
                }

                pageLoadStatusesFlow.update { statuses ->
                    statuses + (pageName to PageLoadStatus.SUCCESS)
                }

                loadingFlow.value = false

                viewStateFlow.update {
                    // A space load replaces the menus and the page list. The else branch keeps the
                    // existing menus, and copy leaves the pages unchanged.
                    if (fromSpace) {
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.SUCCESS,
                            components = mapped,
                            spaceMenus = spaceMenus,
                            pages = content.pages,
                            logicId = content.logicId,
                            logicSectionTitle = content.logicSectionTitle,
                            loadedPageName = pageName,
                        )
                    } else {
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.SUCCESS,
                            components = mapped,
                            spaceMenus = viewStateFlow.value.spaceMenus,
                            logicId = content.logicId,
                            logicSectionTitle = content.logicSectionTitle,
                            loadedPageName = pageName,
                        )
                    }
                }

                if (transformedPage.isEmpty()) {
                    // Runs after the view state update because getLogics reads logicId from
                    // viewStateFlow. An empty transformed page therefore falls back to the paged
                    // episode list.
                    getLogics()
                }
            },
            onFailure = {

                val exception = it as? JalvatecException
                    ?: JalvatecException(it.message ?: "", 0)

                pendingPages -= pageName

                pagesFlow.update { pages ->
                    pages - pageName
                }

                pageLoadStatusesFlow.update { statuses ->
                    statuses + (pageName to PageLoadStatus.FAILED)
                }

                loadingFlow.value = false

                viewStateFlow.update { state ->
                    state.copy(
                        isLoading = false,
                        viewStatus = ViewStatus.FAILED,
                        message = if (fromSpace) {
                            // A failure that is not a JalvatecException is wrapped in one with
                            // code 0 and the original message, or an empty message. Only page
                            // loads fall back to DEFAULT_ERROR_MESSAGE when the message is null.
                            exception.message
                        } else {
                            exception.message ?: DEFAULT_ERROR_MESSAGE
                        },
                        components = emptyList(),
                        loadedPageName = pageName,
                    )
                }
            }
        )


    }

    /**
     * Follows the same steps as loadSpace but fetches a single page through pageUseCase. Its age
     * limit comes from resolvePageAgeLimit, and every result is handled with fromSpace set to
     * false.
     */
    private suspend fun loadPage(pageName: String) {

        this.pageName = pageName
        loadingFlow.value = true

        pageLoadStatusesFlow.update { statuses ->
            statuses + (pageName to PageLoadStatus.LOADING)
        }

        viewStateFlow.update {
            it.copy(
                isLoading = true,
                viewStatus = ViewStatus.LOADING,
                loadedPageName = pageName,
            )
        }

        val pageAgeLimit = resolvePageAgeLimit(pageName)
        pagingDataFlow.value = PagingData.empty()

        val result = pageUseCase.loadPageContent(
            slug = pageName,
            pageType = PageType.KIDS,
            maxAge = pageAgeLimit,
        )

        result.distinctUntilChanged().collect { result ->
            handlePageResult(
                result = result,
                pageName = pageName,
                fromSpace = false,
            )
        }

    }

    /**
     * Uses this order of precedence: the page's own restriction toAge, then the kids-mode end age,
     * then the configured kids age limit. For example, a page with a restriction toAge of 5 loads
     * with 5 whether or not kids mode is on.
     */
    private suspend fun resolvePageAgeLimit(
        pageName: String,
    ): Int {

        getPageRestrictionAge(
            pageName = pageName,
        )?.let {
            return it
        }

        val settingsDefault = remoteConfig.countItems(
            AppConfigDefaults.kidsAgeLimit
        )

        val ageLimitFromParental = if (parentalControlManager.isKidsModeEnabled()) {
            parentalControlManager.getEndAge().toInt()
        } else {
            settingsDefault
        }

        return ageLimitFromParental

    }

    /**
     * Stores the new target page as filterTag for getFilteredItems and clears all cached pages. It
     * does not start a reload, so the caller has to trigger one.
     */
    suspend fun onKidsModeChanged() {

        val newTag = parentalControlManager.preferences.getTargetPage().first()

        filterTag = newTag

        resetState()

        if (newTag == null) {
            lastAge = -1
        }

    }

    fun markPendingPage(pageName: String) {
        pendingPages += pageName
    }

    /**
     * Increments the stored shown count before recomputing visibility, so the new count is checked
     * against the maximum.
     */
    fun onParentalTooltipShown() {
        scope.launch {

            parentalControlManager.preferences.incrementTooltipShownCount()

            val isKidModeON = parentalControlManager.isKidsModeEnabled()

            updateParentalTooltip(
                isKidModeOn = isKidModeON,
            )

        }
    }

    /**
     * Reads the current kids-mode status and selected restriction from preferences. The
     * restriction list comes from the state built in getParentalControlFromConfig.
     */
    suspend fun prepareParentalState(): ParentalBottomSheetUiState {
        val isParentalEnabled =
            parentalControlManager.preferences.getKidsModeStatus().first() == ParentalControlStatus.ENABLED
        val selectedRestrictionId = parentalControlManager.preferences.getSelectedRestrictionId().first()
        return ParentalBottomSheetUiState(
            isKidsModeEnabled = isParentalEnabled,
            selectedRestrictionId = selectedRestrictionId,
            ageRestrictions = tooltipFlow.value.ageRestriction,
        )
    }


    /**
     * Discards the current page's cached data, marks it IDLE and pending again, then reloads it
     * through reloadPage.
     */
    fun clearCurrentPage() {
        pageName?.let { pageKey ->
            pageItemsMap.remove(pageKey)
            pageHeadersMap.remove(pageKey)
            pendingPages.remove(pageKey)
            pagesFlow.update { pages -> pages - pageKey }
            pageLoadStatusesFlow.update { statuses ->
                statuses + (pageKey to PageLoadStatus.IDLE)
            }
            pendingPages.add(pageKey)
            reloadPage()
        }
    }

    /**
     * Sets pageName first so that reloadPage targets the newly selected page. The cache for that
     * page is then dropped in the same way as in clearCurrentPage.
     */
    fun selectPage(pageName: String) {
        this.pageName = pageName
        pageItemsMap.remove(pageName)
        pageHeadersMap.remove(pageName)
        pendingPages.remove(pageName)
        pagesFlow.update { it - pageName }
        pageLoadStatusesFlow.update { statuses ->
            statuses + (pageName to PageLoadStatus.IDLE)
        }
        pendingPages.add(pageName)
        reloadPage()
    }

    /**
     * Sets both flags before publishing the sheet state and bumping the counter, so collectors of
     * the counter read flags that are already current.
     */
    fun showParentalBottomSheet(startWithVerification: Boolean, fromDisableParental: Boolean) {
        scope.launch {
            isShowVerificationFlow.value = startWithVerification
            isShowDisableParentalFlow.value = fromDisableParental
            ageVerificationFlow.value = prepareParentalState()
            bottomSheetChangeFlow.value = bottomSheetChangeFlow.value + 1
        }
    }

    fun setPagingState(state: PagingState) {
        pagingStateFlow.value = state
    }

    /**
     * Routes the space key to getSpace so the menus and page list come back. Any other name
     * cancels the current job and loads that single page.
     */
    fun reloadPage() {
        val target = pageName ?: return

        if (target == ALL_AGES_PAGE_NAME) {
            getSpace()
            return
        }

        clearPendingPage()
        activePageKey = target
        loadJob = scope.launch {
            loadPage(pageName = target)
        }
    }

    companion object {
        private const val DEFAULT_ERROR_MESSAGE = "An error occurred"
        /**
         * Serves as both a page name and a key in pageLoadStatusesFlow, and marks space loads as
         * opposed to single-page loads.
         */
        private const val ALL_AGES_PAGE_NAME = "All_AGES"
    }

    internal val pagesState: StateFlow<Map<String, List<KidsComponent>>> = pagesFlow.asStateFlow()
    /**
     * Starts eagerly in viewModelScope, so the latest paging data is held even while nothing is
     * collecting.
     */
    val pending: StateFlow<PagingData<VodEpisode>> =
        pagingDataFlow.stateIn(scope, SharingStarted.Eagerly, PagingData.empty())
    internal val pagingState: StateFlow<PagingState> = pagingStateFlow.asStateFlow()
    internal val tooltip: StateFlow<ParentalControlState> = tooltipFlow.asStateFlow()
    internal val pageLoadStatusState: StateFlow<Map<String, PageLoadStatus>> = pageLoadStatusesFlow.asStateFlow()
    val reloadCountState: StateFlow<Int> = reloadCountFlow.asStateFlow()
    val loadingState: StateFlow<Boolean> = loadingFlow.asStateFlow()
    // Parental bottom sheet state
    internal val ageVerificationState: StateFlow<ParentalBottomSheetUiState?> = ageVerificationFlow.asStateFlow()
    /** The sheet's request, cleared once the verification is applied (KidsSpaceFragment). */
    internal val parentalVerificationRequest get() = ageVerificationFlow
    internal val isShowVerificationState: StateFlow<Boolean> = isShowVerificationFlow.asStateFlow()
    internal val isShowDisableParentalState: StateFlow<Boolean> = isShowDisableParentalFlow.asStateFlow()
    internal val bottomSheetChangeState: StateFlow<Int> = bottomSheetChangeFlow.asStateFlow()
    /**
     * Exposes the whole KidsHomeState, not only the component list.
     */
    val components: StateFlow<KidsHomeState> = viewStateFlow.asStateFlow()
    internal val parentalControlStatus: StateFlow<Boolean> = parentalTooltipFlow.asStateFlow()
}
