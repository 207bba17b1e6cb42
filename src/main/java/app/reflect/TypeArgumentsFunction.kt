/*
 * Returns a ParameterizedType's actual type arguments as a list; any other input throws
 * ClassCastException.
 */
package app.reflect

import kotlin.jvm.functions.Function1
import java.lang.reflect.ParameterizedType

object TypeArgumentsFunction : Function1<Any, Any> {
    override fun invoke(type: Any): Any = (type as ParameterizedType).actualTypeArguments.asList()
}
