/*
 * Implements a two-argument function whose kind picks one of six bodies: filtering a selection
 * offset, calling two composables, checking one element of a flow emission's coroutine context,
 * handling a product click, or handling a search update. target is cast per kind, p1 and p2 are
 * cast to what each branch expects, and a branch ignores any argument it does not need. The
 * context branch acts as a fold step that counts matching elements and marks a mismatch with
 * Int.MIN_VALUE.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.TextFieldSelectionManager

import co.cytadex.base.BaseFragment
import co.cytadex.shorts.presentation.player.PlayerContent

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.internal.SafeCollector

import net.jalvatec.features.kid.collection.fragments.ValbeNixProductsFragment
import net.jalvatec.features.kid.home.KidsSpaceFragment

class s_2(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    // The first argument is not used.
    constructor(arity: Int, kind: Int, target: Any?) : this(target, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Returns the offset unchanged when o0_2.a accepts it for the target and null otherwise;
        // p1 is ignored.
        0 -> {
            val offset = p2 as Long
            if (!androidx.compose.foundation.text.selection.o0_2.a(
                    target as androidx.compose.foundation.text.selection.n0_2,
                    offset
                )
            ) {
                null
            } else {
                offset
            }
        }
        1 -> {
            // The composer comes from p1, and p2 is ignored.
            CoreTextFieldKt.d(
                target as TextFieldSelectionManager,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )
            Unit
        }
        2 -> {
            PlayerContent(
                target as androidx.compose.ui.Modifier,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )
            Unit
        }
        // Each call takes the running count in p1 and one context element in p2, and compares that
        // element with the collector's element under the same key.
        3 -> {
            val collector = target as SafeCollector<*>
            var count = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = collector.collectContext[key]
            // For this key, the emitting job must reach the collector's job by walking parents
            // while it is an ez.t_2; otherwise the exception below is thrown. A null collectJob
            // adds nothing to the count.
            if (key === kotlinx.coroutines.h1_2.a_2.a) {
                val collectJob = collectElement as kotlinx.coroutines.h1_2?
                var emissionParentJob = element as kotlinx.coroutines.h1_2?
                // Walk up through scope coroutines until the collector's job is reached
                while (emissionParentJob != null && emissionParentJob !== collectJob && emissionParentJob is ez.t_2) {
                    val parentHandle = kotlinx.coroutines.l1_2.b.get(emissionParentJob) as kotlinx.coroutines.m_2?
                    emissionParentJob = parentHandle?.parent
                }
                if (emissionParentJob !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                            + emissionParentJob + ", expected child of " + collectJob
                            + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                // Int.MIN_VALUE marks a mismatched element, and later increments from it stay far
                // below any plain element count.
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        4 -> {
            val fragment = target as ValbeNixProductsFragment
            val product = p1 as zq.e_2
            val position = p2 as Int
            (fragment.viewModelLazy.value as ValbeNixViewModel).selectItem(product)
            AnalyticsEvents.productClickedEvent(
                fragment.analyticsTracker(),
                product.a,
                product.b,
                position,
                false
            )
            Unit
        }
        else -> {
            val fragment: BaseFragment = target as KidsSpaceFragment
            val query = p1 as String?
            val uiState = p2 as qs.a_2?
            if (query != null) {
                fragment.onQuery(query)
            }
            val tracker = fragment.analyticsTracker()
            AnalyticsEvents.kidsSpaceEvent(
                tracker,
                uiState?.a,
                uiState?.b?.toString(),
                uiState?.c
            )
            Unit
        }
    }
}
