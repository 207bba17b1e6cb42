package collections.persistent

/**
 * An element's neighbours in a persistent ordered set's insertion order, kept as the map's value
 * (kotlinx.collections.immutable's links, internal there).
 */
internal class OrderedSetNode(val prev: Any?, val next: Any?)
