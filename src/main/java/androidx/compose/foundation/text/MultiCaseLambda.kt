/*
 * One lambda class with six behaviours chosen by a; b, c and d are stored untyped and cast by each
 * branch. The branches cover the following. 0: applying a command list and reporting the result.
 * 1: swapping painters into an image loading state. 2: forwarding maps to GBContext.n. 3: filling
 * a paged grid. 4 and any other value: filling lazy lists.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.sdk.growthbook.model.EvalSnapshot
import com.sdk.growthbook.model.GBContext
import kotlin.jvm.internal.Ref

/**
 * لاندای چندمنظوره که بر اساس مقدار a یکی از چند رفتار را اجرا می‌کند.
 */
class d2_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    /**
     * Fixes a at 5. Parameter d fills slot d and c fills slot c, so the call order does not match
     * the field order.
     */
    constructor(b: yy.b_2, d: Function2<*, *, *>, c: Function1<*, *>) : this(b, c, d, 5)

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                val helper = b as com.jalvatec.payment.common.PaymentCommonHelper
                @Suppress("UNCHECKED_CAST")
                val onResultHandler = c as (Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val session = (d as Ref.ObjectRef<Any?>).element as androidx.compose.ui.text.input.j0_2?

                val processedResult = helper.applyCommands(p1 as List<*>)

                // The session is read from the ref when the lambda runs, so it may be null; the
                // result handler is still called either way.
                if (session != null) {
                    session.a(null, processedResult)
                }
                onResultHandler.invoke(processedResult)
                return Unit
            }
            1 -> {
                val placeholderRes = b as Painter?
                val errorRes = c as Painter?
                val fallbackRes = d as Painter?

                var state = p1 as AsyncImagePainter.State
                // A Loading state is rebuilt with the placeholder painter only when one was given;
                // otherwise the state passes through unchanged.
                if (state is AsyncImagePainter.State.Loading) {
                    state = placeholderRes?.let { AsyncImagePainter.State.Loading(it) } ?: state
                } else if (state is AsyncImagePainter.State.Error) {
                    val errorState = state as AsyncImagePainter.State.Error
                    // An error caused by NullRequestDataException takes painter c; any other error
                    // takes painter d; a null painter leaves the error state as it is.
                    state = if (errorState.result.throwable is NullRequestDataException) {
                        errorRes?.let { errorState.copy(painter = it) } ?: errorState
                    } else {
                        fallbackRes?.let { errorState.copy(painter = it) } ?: errorState
                    }
                }
                // States that are neither Loading nor Error come back unchanged.
                return state
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                return GBContext.n(
                    b as Map<*, *>,
                    c as Map<*, *>,
                    d as Map<*, *>,
                    p1 as EvalSnapshot
                )
            }
            3 -> {
                val items = b as androidx.paging.compose.LazyPagingItems
                val itemContent = c as Function3<*, *, *, *>
                val onRetry = d as Function0<*>

                val gridScope = p1 as androidx.compose.foundation.lazy.grid.h0_2
                // Items are added only when the count is positive, so an empty source adds nothing
                // before the footer logic.
                if (items.c() > 0) {
                    val count = items.c()
                    val content = f40.l_2(items, itemContent)
                    androidx.compose.foundation.c1_2.c(gridScope, count, null,
                            ComposableLambdaImpl(-1841144601, content, true), 14)
                }

                // Only the three r_2 subtypes handled below are expected; any other load state
                // throws NoWhenBranchMatchedException.
                val loadState = items.e().c
                if (loadState is androidx.paging.r_2.b_2) {
                    gridScope.b(androidx.compose.animation.core.l2_2(8), f40.c_2.a)
                } else if (loadState is androidx.paging.r_2.a_2) {
                    // The retry item wraps onRetry, so tapping it runs the caller's function.
                    val span = androidx.compose.animation.core.e2_2(11)
                    val retryContent = f40.k_2(onRetry)
                    gridScope.b(span, ComposableLambdaImpl(1282433521, retryContent, true))
                } else {
                    if (loadState !is androidx.paging.r_2.c_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The end item appears only when the flag is set and at least one item exists.
                    if (loadState.a && items.c() > 0) {
                        gridScope.b(androidx.compose.animation.core.h2_2(9), f40.c_2.b)
                    }
                }
                return Unit
            }
            4 -> {
                val episodes = b as List<*>
                val onPlayAction = c as Function1<*, *>
                val onDownloadAction = d as Function0<*>

                val listScope = p1 as androidx.compose.foundation.lazy.e0_2
                val keyFactory = a9.c_2(17, 0.toByte())
                val size = episodes.size
                // The key, content type and content lambdas all capture the same list, so the list
                // indices they see stay consistent.
                val key = net.jalvatec.features.kids.space.SpaceItemKey(keyFactory, episodes, 0)
                val contentType = net.jalvatec.features.kids.space.SpaceItemContentType(episodes, 0)
                val content = net.jalvatec.features.kids.space.SpaceItemContent(episodes, onPlayAction, onDownloadAction)
                listScope.c(size, key, contentType, ComposableLambdaImpl(2039820996, content, true))
                return Unit
            }
            else -> {
                val products = b as yy.b_2
                val onItemAction = d as Function2<*, *, *>
                val onItemClick = c as Function1<*, *>

                val listScope = p1 as androidx.compose.foundation.lazy.e0_2
                // Same item pattern as branch 4, with keys taken from p2_2(24) and a content
                // lambda that gets both callbacks.
                val keySelector = p2_2(24)
                val size = products.size
                val key = co.cytadex.product.presentation.fragments.product.ProductListKeyLambda(3, keySelector, products)
                val contentType = co.cytadex.product.presentation.fragments.product.ProductListTypeLambda(products, 2)
                val content = y00.b_2(products, products, onItemAction, onItemClick)
                listScope.c(size, key, contentType, ComposableLambdaImpl(2039820996, content, true))
                return Unit
            }
        }
    }
}
