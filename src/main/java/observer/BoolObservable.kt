/*
 * Registers and unregisters observers notified with nullable Flag values.
 */
package observer

import callback.Observer

interface BoolObservable {
    fun addBoolObserver(listener: Observer<Flag?>?)
    fun removeBoolObserver(listener: Observer<Flag?>?)
}
