/*
 * Collects a flow in a composable only while its lifecycle is at least STARTED, cancelling an
 * unfinished action when a newer value arrives.
 */
package net.jalvatec.commons.designsystem.component.composehelper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun <T> CollectLatestOnStart(flow: Flow<T>, action: suspend (T) -> Unit) {

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Remembering keeps the same wrapper across recompositions, so LaunchedEffect restarts only
    // when flow or lifecycle changes.
    val lifecycleAwareFlow = remember(flow, lifecycle) {
        flow.flowWithLifecycle(
            lifecycle = lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
    }

    LaunchedEffect(lifecycleAwareFlow) {
        lifecycleAwareFlow.collectLatest(action)
    }
}
