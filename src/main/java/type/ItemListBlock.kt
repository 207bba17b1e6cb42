/*
 * A list block whose mutable items start empty; all instances share one BlockType.
 */
package type

import block.BlockType
import block.ListBlock

class ItemListBlock : ListBlock {
    override val items: ArrayList<Any> = ArrayList(0)

    override val type: BlockType get() = TYPE

    companion object {
        val TYPE = BlockType(ItemListBlock::class)
    }
}
