package net.jalvatec.features.ugcvideos

import androidx.navigation.NavController
import kotlin.jvm.internal.AdaptedFunctionReference

internal class UGCVideosFragmentRetryReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String,
    signature: String, flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * The receiver must be a NavController, or this cast throws ClassCastException.
     */
    override fun invoke(): Any? = (this.receiver as NavController).popBackStack()
}
