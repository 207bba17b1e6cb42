package app.compose.internal

/**
 * Base of [IndexedListBuilder], held by no file: written from its one subclass, with the
 * constructor it calls and no members (nothing reads any).
 */
open class AbstractListBuilder(initialCapacity: Int)
