package scope

import di.KoinScope

/**
 * Gives implementers a single KoinScope for callers to resolve dependencies from.
 */
interface ScopeProvider {
    val scope: KoinScope
}
