package app.reflect

import app.function.OneArgFunction
import java.lang.reflect.ParameterizedType

object TypeArgumentsFunction : OneArgFunction {
    /**
     * Throws ClassCastException for anything that is not a ParameterizedType.
     */
    override fun invoke(type: Any): Any = (type as ParameterizedType).actualTypeArguments.asList()
}
