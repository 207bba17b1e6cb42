/*
 * Each call switches on a, casts the captured b and c (and, in most branches, the argument p1) to
 * the types that branch expects, and runs that branch's side effects. A selector paired with
 * captures of other types throws ClassCastException at the first cast. The branches do not return
 * values of their own: control always falls through to the single return of qv.q_2.a, so callers
 * get nothing back that depends on the branch taken.
 */
package androidx.compose.foundation

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import net.jalvatec.commons.designsystem.newDs.components.cards.collection.CollectionCardLambda
import net.jalvatec.domain.download.model.Download
import net.jalvatec.features.myvideos.download.utils.DownloadClickState
import net.jalvatec.features.ugcvideos.UgcVideosItemLambda
import net.jalvatec.features.ugcvideos.UgcVideosListLambda

/**
 * Single-argument function whose behaviour is selected by [a]; [b] and [c] hold the captured values.
 */
class o_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Only 0 to 6 have their own branches; any other value, negative ones included, runs the
        // placement branch, so an unknown selector does not throw.
        when (a) {
        0 -> {
            val outline = b as androidx.compose.ui.graphics.u0_2.a_2
            val brush = c as androidx.compose.ui.graphics.y_2
            val scope = p1 as s0.b_2
            scope.z1()
            androidx.compose.animation.g_2.r(scope, outline.a, brush, 0.0f, null, 60)
        }
        1 -> {
            val textAutoSizeState = b as TextLinkScope?
            val query = c as kotlin.jvm.functions.Function1<Any?, Any?>?
            val textLayoutResult = p1 as f1.b0_2?
            if (textAutoSizeState != null) {
                // b, c and p1 may each be null here; the store and the callback are skipped
                // independently, and a null layout result is still stored and passed on.
                textAutoSizeState.a.value = textLayoutResult
            }
            if (query != null) {
                // Runs after the store, so the callback sees the same value already written into
                // the state.
                query.invoke(textLayoutResult)
            }
        }
        2 -> {
            val drawerState = b as androidx.compose.material.l1_2
            val scope = c as x.v_2
            val drawerValue = p1 as x.g1_2?
            val bothValue = x.t_2(scope, drawerValue)
            drawerState.a.value = bothValue
        }
        3 -> {
            val list = b as kotlin.jvm.functions.Function1<Any?, Any?>
            val transform = c as kotlin.jvm.functions.Function1<Any?, Any?>
            // Both callbacks get the same argument, list first and then transform; if the first
            // throws, the second never runs.
            list.invoke(p1)
            transform.invoke(p1)
        }
        4 -> {
            val sheetState = b as SheetState
            val isCancellableState = c as androidx.compose.runtime.MutableState<Boolean>
            // This branch only ever sets the flag to false; when c() returns true the state is
            // left as it was.
            if (!sheetState.c()) {
                isCancellableState.value = false
            }
        }
        5 -> {
            val listener = b as kotlin.jvm.functions.Function2<Any?, Any?, Any?>
            val download = c as Download
            // p1 is ignored, so every call reports RETRY for the one captured download.
            listener.invoke(DownloadClickState.RETRY, download)
        }
        6 -> {
            val episodes = b as List<*>
            val itemCallback = c as kotlin.jvm.functions.Function1<Any?, Any?>
            val lazyListScope = p1 as androidx.compose.foundation.lazy.e0_2
            val key = androidx.compose.foundation.text.selection.h0_2(15)
            // The count is read once, when this branch runs, and the key, content-type and item
            // lambdas all capture the same episodes list.
            val size = episodes.size
            val keyLambda = CollectionCardLambda(3, key, episodes)
            val contentTypeLambda = UgcVideosListLambda(episodes, 1)
            val itemLambda = UgcVideosItemLambda(episodes, itemCallback, 1)
            lazyListScope.c(
                size,
                keyLambda,
                contentTypeLambda,
                ComposableLambdaImpl(802480018, itemLambda, true)
            )
        }
        else -> {
            val placementScope = b as x.n0_2
            val placeable = c as androidx.compose.ui.layout.z0_2
            val placeableScope = p1 as androidx.compose.ui.layout.z0_2.a_2
            // q only selects z or x; both calls get the same placeable and the same o and p
            // offsets, each rounded to whole pixels with placeableScope.
            if (placementScope.q) {
                val offsetX = placementScope.o
                androidx.compose.ui.layout.z0_2.a_2.z(
                    placeableScope,
                    placeable,
                    androidx.compose.animation.core.m1_2.roundToPx(offsetX, placeableScope),
                    androidx.compose.animation.core.m1_2.roundToPx(placementScope.p, placeableScope)
                )
            } else {
                val offsetX = placementScope.o
                androidx.compose.ui.layout.z0_2.a_2.x(
                    placeableScope,
                    placeable,
                    androidx.compose.animation.core.m1_2.roundToPx(offsetX, placeableScope),
                    androidx.compose.animation.core.m1_2.roundToPx(placementScope.p, placeableScope)
                )
            }
        }
        }
        return qv.q_2.a
    }
}
