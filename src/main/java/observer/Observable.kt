/*
 * Registers and unregisters observers notified with nullable StateChange values.
 */
package observer

import callback.Observer

interface Observable {
    fun addObserver(listener: Observer<StateChange?>?)
    fun removeObserver(listener: Observer<StateChange?>?)
}
