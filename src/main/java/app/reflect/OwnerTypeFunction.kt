/*
 * Maps a ParameterizedType to its owner type when that owner is itself parameterized, and to null
 * otherwise; any other input throws ClassCastException.
 */
package app.reflect

import kotlin.jvm.functions.Function1
import java.lang.reflect.ParameterizedType

object OwnerTypeFunction : Function1<Any, Any?> {
    override fun invoke(type: Any): Any? = (type as ParameterizedType).ownerType as? ParameterizedType
}
