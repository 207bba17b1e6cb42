package block

import kotlin.reflect.KClass

/**
 * The block kinds that `type/` implements, written from those implementers (nothing else names
 * them): each block reports a type keyed by its class; a list block also holds its items.
 */
interface Block {
    val type: BlockType
}

interface SimpleBlock : Block

interface ListBlock : Block {
    val items: List<Any>
}

class BlockType(val blockClass: KClass<*>)
