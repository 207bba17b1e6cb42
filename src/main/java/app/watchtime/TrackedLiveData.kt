package app.watchtime

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Every observer passed through observe or observeForever is kept, including repeats, so
 * clearObservers can pass each one to super.removeObserver.
 */
class TrackedLiveData<T> : MutableLiveData<T>() {
    private val observers = mutableListOf<Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observers.add(observer)
        super.observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in T>) {
        observers.add(observer)
        super.observeForever(observer)
    }


    override fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
        super.removeObserver(observer)
    }

    fun clearObservers() {
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            // This calls super.removeObserver and not removeObserver, because the override would
            // remove from the list during iteration and throw ConcurrentModificationException.
            super.removeObserver(iterator.next())
            iterator.remove()
        }
    }
}
