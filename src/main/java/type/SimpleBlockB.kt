/*
 * A plain Block whose instances all report one shared companion BlockType.
 */
package type

import block.Block
import block.BlockType

class SimpleBlockB : Block {
    override val type: BlockType get() = TYPE

    companion object {
        val TYPE = BlockType(SimpleBlockB::class)
    }
}
