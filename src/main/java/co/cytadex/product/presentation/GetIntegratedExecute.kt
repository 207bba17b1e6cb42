/*
 * Fetches a product by alias through productRepository's flow and maps each emission onto
 * productState through callbacks from CallBackFactory. doBefore seeds an episode tab when tabList
 * is empty, and then loading is signalled. A non-failed response is merged with the tab, play and
 * load info derived from tabList and then published. A failed response or a thrown error sets
 * FAILED with a message.
 */
package co.cytadex.product.presentation

import state.updateState
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import net.jalvatec.domain.product.model.ProductContent
import resource.Resource

suspend fun ProductViewModel.getIntegratedExecute(
    scope: CoroutineScope,
    alias: String
) = scope.apply {
    val getProduct = CallBackFactory.create(Unit).apply {
        doBefore = {
            if (tabList.isEmpty()) {
                productHelper.getEpisodes().createTab(ProductContent.TabType.EPISODE)
            }
        }
        onLoading = { isLoading, viewStatus ->
            productState.updateState { copy(isLoading = isLoading, viewStatus = viewStatus) }
        }
        onSuccess = { data, viewStatus ->
            data?.data()?.body?.let { product ->
                playInfo = tabList.loadPlayInfo(product.slug)
                // This depends on playInfo.contentType, so playInfo must be loaded before this
                // line runs.
                tab = tabList.loadTabInfo(alias, playInfo.contentType)
                // EPISODE content takes lockedEpisodes.totalItems; any other content type takes
                // lockedRelated.totalItems.
                loadInfo = tabList.loadData(
                    alias,
                    if (playInfo.contentType == ProductContent.ContentType.EPISODE) product.lockedEpisodes.totalItems else product.lockedRelated.totalItems
                )

                integratedList = listOf(product, tab, playInfo, loadInfo).toMutableList()
                // Success writes only productList and not viewStatus, and a null body leaves
                // productState untouched.
                productState.updateState { copy(productList = integratedList) }
                integratedLike.updateState(IntegratedLikeCountUpdate(product))
            }
        }
        onFailed = { message, viewStatus ->
            productState.updateState { copy(viewStatus = viewStatus, message = message) }
        }
        doBefore()
        onLoading(true, ViewStatus.LOADING)
    }

    // As with the error path, doAfter fires once after success, failure or exception.
    productRepository.execute(alias = alias).onCompletion {
        getProduct.doAfter()
    }.catch {
        getProduct.onLoading(false, ViewStatus.LOADING)
        // A thrown error carries no response message, so an empty string is passed instead.
        getProduct.onFailed("", ViewStatus.FAILED)
    }.collect { response ->
        getProduct.onLoading(false, ViewStatus.LOADING)
        when (response) {
            is Resource.Failed -> getProduct.onFailed(response.message, ViewStatus.FAILED)
            else -> getProduct.onSuccess(response, ViewStatus.SUCCESS)
        }
    }
}
