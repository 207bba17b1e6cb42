/*
 * Resolves instances only for requests whose scope matches this factory's record qualifier.
 */
package app.di8

import app.session.RequestContext

/**
 * Scoped Instance Factory
 */
class ScopedInstanceFactory<T> protected constructor() : InstanceFactory<T>(null) {


    override fun getInstance(context: RequestContext): T {
        val scope = context.scope
        val scopeQualifier = context.scopeQualifier
        // Passes when either the scope's own qualifier or the context's scopeQualifier equals the
        // record's qualifier; otherwise it throws.
        if (scope.qualifier != record.qualifier && scopeQualifier != record.qualifier) {
            throw IllegalStateException("Wrong Scope qualifier: trying to open instance for ${scope.scopeId} in $record")
        }

        // Lock instance
        return synchronized(this) {
            throw NullPointerException()
        }

    }
}
