package net.jalvatec.features.home.productlist

import kotlin.jvm.internal.AdaptedFunctionReference
import androidx.navigation.NavController

/**
 * Bound reference whose receiver must be a NavController, or invoke fails on the cast.
 */
internal class ProductListByTagFragmentOnCreateLambda(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    // The referenced call's result is dropped so it fits a () -> Unit
    override fun invoke(): Any? {
        (receiver as NavController).navigateUp()
        return Unit
    }
}
