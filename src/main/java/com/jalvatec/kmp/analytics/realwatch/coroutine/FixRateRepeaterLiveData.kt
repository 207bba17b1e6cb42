/*
 * Polls positionProvider on a Default-dispatcher coroutine and delivers each result on the main
 * thread. The loop restarts whenever the LiveData gains an observer and ends once observers are
 * gone or pause is called. Nothing shown sets active back to true, so after pause, later
 * activations launch no loop.
 */
package com.jalvatec.kmp.analytics.realwatch.coroutine

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Re-reads positionProvider every period ms while observed and not paused. A period of zero or less
 * refreshes only once.
 */
class FixRateRepeaterLiveData<T>(val period: Long) : MutableLiveData<T>() {
    private var job: Job? = null
    private val immediate = true
    private val handler: CoroutineExceptionHandler = PrintingExceptionHandler()
    private val workerScope = CoroutineScope(Dispatchers.Default + handler)
    private val uiScope = CoroutineScope(Dispatchers.Main + handler)
    var positionProvider: (() -> T)? = null
    private var stopCallback: ((Boolean) -> Unit)? = null
    private var active = true

    override fun onActive() {
        startRepeating()
    }

    fun pause() {
        active = false
        stopCallback?.invoke(false)
    }

    private fun startRepeating() {
        // Cancels any loop that is still running, so repeated onActive calls never leave two
        // repeaters running together.
        job?.also {
            if (it.isActive)
                it.cancel()
        }
        if (active) {
            job = workerScope.launch {
                if (period <= 0) {
                    refreshValue(this@FixRateRepeaterLiveData)
                    return@launch
                }
                while (true) {
                    // This check runs before each refresh, so the loop stops at most one period
                    // after the last observer leaves or pause is called.
                    if (!hasActiveObservers() || !active) {
                        break
                    }
                    refreshValue(this@FixRateRepeaterLiveData)
                    delay(period)
                }
            }
        }
    }

    companion object {
        // Sets the value on the main thread when immediate, otherwise posts it.
        private fun <T> refreshValue(ld: FixRateRepeaterLiveData<T>) {
            if (ld.immediate) {
                // The provider itself runs on the main thread, and a null provider sets a null
                // value through the unchecked cast.
                ld.uiScope.launch { ld.setValue(ld.positionProvider?.invoke() as T) }
            } else ld.postValue(ld.positionProvider?.invoke() as T)
        }
    }

    private class PrintingExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Exceptions from either scope are printed here rather than rethrown.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
