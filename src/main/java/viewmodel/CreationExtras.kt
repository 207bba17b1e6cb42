/*
 * Defines a keyed set of extras whose backing map is internal, so only code in this module can
 * fill it. Equality and hash code come from the map's contents, not from the subclass.
 */
package viewmodel

abstract class CreationExtras internal constructor() {
    internal val extras = mutableMapOf<Key<*>, Any?>()

    interface Key<T> {}


    abstract operator fun <T> get(key: Key<T>): T?


    override fun equals(other: Any?): Boolean =
            other is CreationExtras && this.extras == other.extras

    override fun hashCode(): Int = extras.hashCode()

    override fun toString(): String = "CreationExtras(extras=$extras)"

    object Empty : CreationExtras() {
        /**
         * Empty returns null for every key without reading the map.
         */
        override fun <T> get(key: Key<T>): T? = null
    }
}
