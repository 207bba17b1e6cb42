package net.jalvatec.features.home.productlist

import kotlin.jvm.internal.AdaptedFunctionReference
import navigation.Navigator

/**
 * Bound reference whose receiver must be a Navigator, or invoke fails on the cast.
 */
internal class ProductListByTagFragmentOnCreateLambda(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), () -> Unit {

    // The referenced call's result is dropped so it fits a () -> Unit
    override fun invoke() {
        (receiver as Navigator).navigateUp()
    }
}
