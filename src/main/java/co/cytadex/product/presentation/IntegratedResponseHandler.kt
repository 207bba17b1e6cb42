/*
 * Publishes a product response to the product view model's state and starts the follow-up requests
 * keyed by its nid. All work runs in a coroutine in the view model's scope, and a null response or
 * null data ends it before any state changes. Related items are fetched in a second coroutine on
 * the Koin-provided Default dispatcher, which runs alongside the rest. As a result, relatedState
 * may change before or after productState.
 */
package co.cytadex.product.presentation

import org.koin.core.qualifier.named
import androidx.compose.runtime.k2_2
import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import items.RelatedListItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.domain.product.model.ProductContent
import net.jalvatec.domain.product.model.related.Related
import resource.Resource
import org.koin.java.KoinJavaComponent
import productmodel.NewProduct
import state.updateState

class IntegratedResponseHandler(private val viewModel: ProductViewModel) :
    (Resource<NewProduct>?, ViewStatus) -> Unit {
    override fun invoke(response: Resource<NewProduct>?, viewStatus: ViewStatus) {
        viewModel.viewModelScope.launch {
            // This is read before the null check, so it is evaluated even when the response
            // carries no product.
            val isFavorite = viewModel.canGetFavoriteStatus()
            val productValue = response?.data() ?: return@launch
            val hasGisheh = productValue.gisheh != null
            viewModel.decideGettingSerialByProduct(productValue)
            val promotion = productValue.promotion
            // launch returns at once, so the requests and state updates below do not wait for the
            // related list.
            viewModel.viewModelScope.launch(
                KoinJavaComponent.get<CoroutineDispatcher>(
                    CoroutineDispatcher::class.java,
                    named(TWDispatchers.Default)
                )
            ) {
                // The failure and loading lambdas write only to relatedState. The success lambda
                // also adds a tab built from the current tabs and the RELATED type.
                val callBack = NewBaseViewModel.CallBack<Resource<List<Related>>>().apply {
                    loading = { status, state ->
                        viewModel.relatedState.updateState {
                            copy(isLoading = status, viewStatus = state)
                        }
                    }
                    // If data or its payload is null, the list is empty, so an empty related list
                    // still counts as success.
                    success = { data, state ->
                        val productContents = viewModel.productHelper.buildTabList(
                            viewModel.getTabList(),
                            ProductContent.TabType.RELATED,
                            null
                        )
                        viewModel.addTab(productContents)
                        val related = data?.data() ?: emptyList()
                        viewModel.relatedState.updateState {
                            copy(
                                viewStatus = state,
                                relatedList = k2_2.f(RelatedListItem(related))
                            )
                        }
                    }
                    failure = { _, state ->
                        viewModel.relatedState.updateState { copy(viewStatus = state) }
                    }
                }

                callBack.doBefore.invoke()
                callBack.onLoading.invoke(true, ViewStatus.LOADING)

                // onCompletion sits before catch, so call runs whether getRelated ends normally or
                // with an exception.
                viewModel.relatedRepository.getRelated(productValue.nid)
                    .onCompletion {
                        callBack.call.invoke()
                    }
                    .catch {
                        // An exception passes no message on, so failure gets an empty string with
                        // FAILED.
                        callBack.onLoading.invoke(false, ViewStatus.LOADING)
                        callBack.onFailed.invoke("", ViewStatus.FAILED)
                    }
                    .collect { response ->
                        callBack.onLoading.invoke(false, ViewStatus.LOADING)
                        // Each emission clears loading first. A Failed resource reports its
                        // message, and any other resource goes to success as a whole.
                        when (response) {
                            is Resource.Failed -> {
                                callBack.onFailed.invoke(response.message, ViewStatus.FAILED)
                            }

                            else -> {
                                callBack.onSuccess.invoke(response, ViewStatus.SUCCESS)
                            }
                        }
                    }
            }

            viewModel.getTiyamByNid(productValue.nid)
            // Favorite status is requested only if canGetFavoriteStatus returned true, and gisheh
            // only if the product had one.
            if (isFavorite) viewModel.getFavoriteStatus(productValue.nid)
            if (hasGisheh) viewModel.getGisheh(productValue.nid)

            viewModel.likeCountState.updateState {
                copy(
                    likeCount = productValue.likeCount,
                    dislikeCount = productValue.dislikeCount,
                    likeIcon = productValue.likeIcon
                )
            }

            // This runs last, so the product and promotion appear only after the like counts are
            // set.
            viewModel.productState.updateState {
                copy(
                    viewStatus = viewStatus,
                    product = productValue,
                    promotion = promotion
                )
            }
        }
    }
}
