/*
 * Reaches Throwable's addSuppressed and getSuppressed through reflection, resolving both once when
 * SuppressedMethods is first used. The open class delegates to those Method handles. When a lookup
 * found no method, adding does nothing and reading returns an empty list.
 */
package app.util.exceptions

import java.lang.reflect.Method

open class SuppressedExceptionsMethods {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call skips the invocation entirely when no addSuppressed method was found.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getSuppressed(exception: Throwable): List<Throwable> {
        val suppressed = SuppressedMethods.getSuppressedMethod?.invoke(exception)
        if (suppressed != null) {
            // Method.invoke returns Object, so the result is cast to a Throwable array before
            // being wrapped as a list.
            return (suppressed as Array<Throwable>).asList()
        }
        return emptyList()
    }

    /** Looks up the suppressed-exception methods of [Throwable] by reflection. */
    object SuppressedMethods {
        val addSuppressedMethod: Method? = Throwable::class
            .java
            .methods
            .find {
                // Requires exactly one Throwable parameter, so only the overload with that
                // signature matches.
                it.name == "addSuppressed" &&
                        it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == Throwable::class.java
            }

        val getSuppressedMethod: Method? = Throwable::class.java.methods.find { it.name == "getSuppressed" }
    }
}
