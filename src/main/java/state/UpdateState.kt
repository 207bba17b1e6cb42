package state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Replaces the value with updater applied to it, retrying as [update] does when another writer
 * changed the value in between.
 */
fun <T> MutableStateFlow<T>.updateState(updater: T.() -> T) {
    update { it.updater() }
}

@JvmName("updateStateOf")
fun <T> updateState(stateFlow: MutableStateFlow<T>, updater: T.() -> T) {
    stateFlow.updateState(updater)
}
