/*
 * Holds the Koin scopes by id, with the qualifiers seen so far, and creates the root scope when it
 * is built.
 */
package app.di.registry

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.scope.Scope
import org.koin.core.Koin
class ScopeRegistry(val koin: Koin) {
    val scopeQualifiers: MutableSet<Qualifier> = Collections.newSetFromMap(
        ConcurrentHashMap<Qualifier, Boolean>(),
    )

    val scopes          = ConcurrentHashMap<String, Scope>()
    val rootScope        : Scope

    /**
     * The root scope is registered twice: its qualifier goes into scopeQualifiers and the scope
     * itself into scopes under "_root_", so lookups by either route find it.
     */
    init {
        rootScope = Scope(
            scopeQualifier = rootQualifier,
            id        = "_root_",
            isRoot    = true,
            _koin     = koin,
        )
        scopeQualifiers += rootQualifier
        scopes["_root_"] = rootScope
    }

    companion object {
        /**
         * Shared by every registry instance; init relies on it already existing.
         */
        val rootQualifier: StringQualifier = StringQualifier("_root_")
    }
}
