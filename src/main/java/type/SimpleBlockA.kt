/*
 * A simple block whose instances all report one shared companion BlockType.
 */
package type

import block.BlockType
import block.SimpleBlock

class SimpleBlockA : SimpleBlock {
    override val type: BlockType get() = TYPE

    companion object {
        val TYPE = BlockType(SimpleBlockA::class)
    }
}
