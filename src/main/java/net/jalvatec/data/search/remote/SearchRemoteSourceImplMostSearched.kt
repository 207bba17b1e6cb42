/*
 * Emits kidsApiService.getMostSearched(isKids) once each time the cold flow is collected.
 */
package net.jalvatec.data.search.remote

import kotlinx.coroutines.flow.flow

fun SearchRemoteSourceImpl.mostSearched(isKids: Int) = flow { emit(kidsApiService.getMostSearched(isKids)) }
