package app.reflect

import app.function.OneArgFunction
import java.lang.reflect.ParameterizedType

object OwnerTypeFunction : OneArgFunction {
    /**
     * Throws if type is not a ParameterizedType. Returns null when the owner is absent or not
     * parameterized.
     */
    override fun invoke(type: Any): Any? = (type as ParameterizedType).ownerType as? ParameterizedType
}
