/*
 * Copies the entries of another extras object at construction and reads values by key, cast
 * unchecked to the key's type.
 */
package viewmodel

internal class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    override operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST") return extras[key] as T?
    }
}
