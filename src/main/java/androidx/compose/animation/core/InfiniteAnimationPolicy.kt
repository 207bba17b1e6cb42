package androidx.compose.animation.core

import kotlin.coroutines.coroutineContext

// Without a policy in the context, waits for the next frame of the context's frame clock.
suspend fun withInfiniteAnimationFrameNanos(onFrame: (Long) -> Any?): Any? {
    val policy = coroutineContext[androidx.compose.ui.platform.r1_2.a_2.a]
    if (policy == null) {
        return androidx.compose.runtime.z0_2.a(coroutineContext).P0(onFrame)
    }
    val block = `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`(onFrame, null)
    // With a policy present, the policy runs the frame block and its result is returned.
    return policy.k1(block)
}
