/*
 * Extends KoinAccess with a Koin scope that implementers must provide.
 */
package player.koin

import org.koin.core.scope.Scope

interface ScopedKoinAccess : KoinAccess {
    val scope: Scope
}
