/*
 * Keeps three ComposableLambdaImpl instances, each with a fixed key. ComposeContentLambda case 0
 * uses textFieldLabel, and sendButtonContent wraps ComposeSlotLambda case 0.
 */
package feature.compose

import androidx.compose.material.a4_2
import androidx.compose.material.h0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposableLambdas {
    val composableContent = ComposableLambdaImpl(1444347290, h0_2(4, 0.toByte()), false)
    val textFieldLabel = ComposableLambdaImpl(1341958298, a4_2(3), false)
    val sendButtonContent = ComposableLambdaImpl(18276592, ComposeSlotLambda(0), false)
}
