package app.listeners

import r2.a_2

/**
 * Adds and removes a_2 callbacks that receive an Int value.
 */
public interface IntegerListener {
    public fun addIntegerListener(consumer: a_2<Int>)
    public fun removeIntegerListener(consumer: a_2<Int>)
}
