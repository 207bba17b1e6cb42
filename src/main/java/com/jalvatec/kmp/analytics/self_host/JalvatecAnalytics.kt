/*
 * Hands analytics events off to the request handler on a background coroutine, so sendEvent
 * returns at once without waiting for the send to finish.
 */
package com.jalvatec.kmp.analytics.self_host

import com.jalvatec.kmp.analytics.self_host.domian.SearchEventUseCase
import com.jalvatec.kmp.analytics.self_host.domian.SearchRequestHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

class JalvatecAnalytics(
    val repository:SearchRequestHandler,
    val scope: CoroutineDispatcher,
    val config:SearchEventUseCase
) {

    fun sendEvent(eventName:String,screenValues:List<Pair<String,String?>>,eventValue:List<Pair<String,String?>>){
        // A new scope is built on the given dispatcher for every call and not kept, so launched
        // sends cannot be cancelled or awaited by this class.
        CoroutineScope(scope).launch {
            repository.handle(eventName,screenValues,eventValue)
        }
    }
}
