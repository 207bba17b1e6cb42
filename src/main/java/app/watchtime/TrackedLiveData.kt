package app.watchtime

import androidx.lifecycle.g0_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.y_2

/**
 * Every observer passed through d or e is kept, including nulls and repeats, so clearObservers can
 * pass each one to super.h.
 */
class TrackedLiveData<T> : g0_2<T>() {
    private val observers = mutableListOf<h0_2<in T>?>()

    override fun d(owner: y_2, observer: h0_2<in T>?) {
        observers.add(observer)
        super.d(owner, observer)
    }

    override fun e(observer: h0_2<in T>) {
        observers.add(observer)
        super.e(observer)
    }


    override fun h(observer: h0_2<in T>) {
        observers.remove(observer)
        super.h(observer)
    }

    fun clearObservers() {
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            // This calls super.h and not h, because the override would remove from the list during
            // iteration and throw ConcurrentModificationException.
            super.h(iterator.next())
            iterator.remove()
        }
    }
}
