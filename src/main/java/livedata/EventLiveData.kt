package livedata

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that carries one-off events, such as the intents a broadcast receiver hands on.
 * postEvent may be called from any thread; the value reaches the observers on the main thread.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    fun postEvent(event: T) {
        postValue(event)
    }
}
