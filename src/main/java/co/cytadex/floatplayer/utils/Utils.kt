/*
 * Pairs each flow value with the previous one, null for the first.
 */
package co.cytadex.floatplayer.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.withPrevious(): Flow<Pair<T?, T>> = flow {
    var previous: T? = null
    collect {
        emit(previous to it)
        previous = it
    }
}
