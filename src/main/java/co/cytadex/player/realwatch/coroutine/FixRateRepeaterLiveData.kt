/*
 * Publishes values from valueProvider to observers, polling it on a background coroutine at a
 * fixed interval while observed. Each tick starts a main-thread coroutine that calls the provider
 * and sets the value. stop() ends the loop at its next check, and onActive starts it again.
 */
package co.cytadex.player.realwatch.coroutine

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FixRateRepeaterLiveData<T>(
    private val intervalMillis: Long
) : MutableLiveData<T>() {

    /**
     * Both scopes share this handler, so exceptions thrown in the loop or by the provider are
     * printed rather than rethrown.
     */
    private val handler = ErrorHandler()
    private val defaultScope = CoroutineScope(Dispatchers.Default + handler)
    private val mainScope = CoroutineScope(Dispatchers.Main + handler)
    private var job: Job? = null
    /**
     * Only stop() clears this. While it is false, startTask launches nothing.
     */
    var active = true
    var activeListener: ((active: Boolean) -> Unit)? = null

    private val asyncUpdate = true

    var valueProvider: (() -> T)? = null

    override fun onActive() {
        startTask()
    }

    fun stop() {
        active = false
        activeListener?.invoke(false)
    }

    /**
     * Cancels any running loop first, so repeated onActive calls leave a single loop. An interval
     * of 0 or less sets the value once.
     */
    fun startTask() {
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        if (active) {
            job = defaultScope.launch {
                if (intervalMillis <= 0) {
                    updateValue()
                } else {
                    // Repeat while someone observes and the repeater has not been stopped.
                    while (hasActiveObservers() && active) {
                        updateValue()
                        delay(intervalMillis)
                    }
                }
            }
        }
    }

    private fun updateValue() {
        if (asyncUpdate) {
            mainScope.launch {
                // The provider runs on the main thread. A null provider sets null.
                value = valueProvider?.invoke()
            }
        } else {
            postValue(valueProvider?.invoke())
        }
    }

    private class ErrorHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

}
