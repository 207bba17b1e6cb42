/*
 * Handles a tab selection by index. It resolves the page name and records it as current, then does
 * one of three things: retries a failed page, shows components the view model already holds, or
 * marks the page as loading and asks for a reload.
 */
package net.jalvatec.features.kid.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.jalvatec.kmp.editorial.presentation.homekids.PageLoadStatus
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.update
import app.editorial.component.SpacePage

internal class PageSelectionHandler(
    private val pages: List<SpacePage>,
    private val fragment: KidsSpaceFragment,
    private val currentPage: MutableState<String?>,
    private val loadedPages: State<Map<String, *>>,
    private val pageLoadStatuses: State<Map<String, PageLoadStatus>>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // An index outside the page list does nothing.
        val pageName = pages.getOrNull(index)?.nameEnglish ?: return
        // Reselecting the current page is ignored only if it is already in loadedPages, so an
        // unloaded current page can still load.
        if (pageName == currentPage.value && loadedPages.value.containsKey(pageName)) return
        currentPage.value = pageName
        val status = pageLoadStatuses.value[pageName]

        // Failed pages go only through selectPage, so pageName and the view state are not changed
        // here.
        if (status == PageLoadStatus.FAILED) {
            fragment.kidsHomeViewModel.selectPage(pageName)
            return
        }

        val model = fragment.kidsHomeViewModel
        val statuses = model.pageLoadStatusesFlow
        model.pageName = pageName
        val components = model.pagesFlow.value[pageName]
        // Show already loaded components right away, otherwise start loading the page
        if (components != null) {
            model.viewStateFlow.update {
                it.copy(
                    isLoading = false,
                    viewStatus = ViewStatus.SUCCESS,
                    components = components,
                    loadedPageName = pageName
                )
            }
        } else {
            val loadStatus = statuses.value[pageName]
            // A page already LOADING or FAILED is not reloaded again; otherwise it is marked
            // LOADING before reloadPage runs.
            if (loadStatus != PageLoadStatus.LOADING && loadStatus != PageLoadStatus.FAILED) {
                statuses.update { it + (pageName to PageLoadStatus.LOADING) }
                model.reloadPage()
            }
        }
    }
}
