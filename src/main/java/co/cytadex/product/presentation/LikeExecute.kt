/*
 * Sets up loading, success and error callbacks on a CallBack, marks loading, then collects the
 * repository's like flow.
 */
package co.cytadex.product.presentation

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import net.jalvatec.data.sharemodel.product.tiyam.response.Tiyam

// Likes the given item and routes loading, success and error results into the tiyam state.
internal suspend fun ProductViewModel.likeExecute(
    scope: CoroutineScope,
    nid: Int
) {
    val cb = NewBaseViewModel.CallBack<BaseResponse<Tiyam>>()

    cb.lUpdate = LikeLoadingUpdate(this)
    cb.sUpdate = LikeSuccessUpdate(this)
    cb.eUpdate = LikeErrorUpdate(this)

    cb.doBefore()
    // Loading is signalled before the flow is collected, so the vote state is already LOADING when
    // the request starts.
    cb.lUpdate(true, ViewStatus.LOADING)

    // onCompletion sits above catch, so it also runs when the repository flow fails; catch only
    // handles upstream errors, not those thrown inside the collector.
    relatedRepository.likeItem(nid)
        .onCompletion { likeCompletion(cb) }
        .catch { likeError(cb) }
        .collect(LikeResultCollector(cb))
}
