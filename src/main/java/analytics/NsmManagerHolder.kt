/*
 * Resolves one NSMManager from Koin on first read, using the root scope unless a scope is
 * attached; the synchronized lazy lets concurrent first readers share that single lookup.
 */
package analytics

import com.jalvatec.kmp.analytics.nsm.NSMManager
import kotlin.LazyThreadSafetyMode
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@OptIn(KoinInternalApi::class)
object NsmManagerHolder : KoinComponent {
    val nsmManager: NSMManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ((this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope).get<NSMManager>()
    }
}
