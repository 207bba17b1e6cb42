package net.jalvatec.features.ugcvideos

import g6.t_2
import kotlin.jvm.internal.AdaptedFunctionReference

internal class UGCVideosFragmentRetryReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String,
    signature: String, flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * The receiver must be a t_2, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (this.receiver as t_2).d()
    }
}
