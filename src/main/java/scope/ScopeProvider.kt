package scope

import org.koin.core.scope.Scope
/**
 * Gives implementers a single Scope for callers to resolve dependencies from.
 */
interface ScopeProvider {
    val scope: Scope
}
