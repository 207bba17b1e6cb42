package app.listeners

import androidx.core.util.Consumer

/**
 * Adds and removes Consumer callbacks that receive an Int value.
 */
public interface IntegerListener {
    public fun addIntegerListener(consumer: Consumer<Int>)
    public fun removeIntegerListener(consumer: Consumer<Int>)
}
