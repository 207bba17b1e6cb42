package app.reflect

import kotlin.jvm.functions.Function1 as OneArgFunction
import java.lang.reflect.ParameterizedType

object OwnerTypeFunction : OneArgFunction<Any, Any?> {
    /**
     * Throws if type is not a ParameterizedType. Returns null when the owner is absent or not
     * parameterized.
     */
    override fun invoke(type: Any): Any? = (type as ParameterizedType).ownerType as? ParameterizedType
}
