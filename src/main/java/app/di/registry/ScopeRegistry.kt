package app.di.registry

import app.type.StringValue
import app.type.ValueHolder
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.scope.Scope
import org.koin.core.Koin
class ScopeRegistry(val koin: Koin) {
    /**
     * Backed by a ConcurrentHashMap so qualifiers can be added from several threads without extra
     * locking.
     */
    val scopeQualifiers: MutableSet<ValueHolder> = Collections.newSetFromMap(
        ConcurrentHashMap<ValueHolder, Boolean>(),
    )

    val scopes          = ConcurrentHashMap<String, Scope>()
    val rootScope        : Scope

    /**
     * The root scope is entered in both the qualifier set and the scopes map under the id
     * "_root_".
     */
    init {
        rootScope = Scope(
            qualifier = rootQualifier,
            id        = "_root_",
            parent    = null,
            koin      = koin,
        )
        scopeQualifiers += rootQualifier
        scopes["_root_"] = rootScope
    }

    companion object {
        val rootQualifier: StringValue = StringValue("_root_")
    }
}
