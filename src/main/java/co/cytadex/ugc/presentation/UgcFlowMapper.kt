/*
 * Wraps a flow so that each value passes through a collector chosen by kind before it reaches the
 * downstream collector. Kind 0 maps user states to login flags, kinds 1 to 3 use the matching
 * shared collectors, and any other kind uses the product login one.
 */
package co.cytadex.ugc.presentation

import com.jalvatec.kmp.auth.data.source.local.XLiveSessionCollector
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlCollector
import com.jalvatec.kmp.myvideos.domain.useCase.WatchedListPagingCollector
import com.jalvatec.kmp.product.presentation.ProductLoginCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UgcFlowMapper(
    private val flow: Flow<Any?>,
    private val kind: Int
) : Flow<Any?> {
    /**
     * Nothing runs until collect is called, and each call wraps the given collector anew.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind) {
        0 -> flow.collect(UserLoginFlowCollector(collector))
        1 -> flow.collect(XLiveSessionCollector(collector))
        2 -> flow.collect(ParentalControlCollector(collector))
        3 -> flow.collect(WatchedListPagingCollector(collector))
        else -> flow.collect(ProductLoginCollector(collector))
    }
}
