package androidx.compose.foundation.gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/**
 * All instances share the key q, so a traversal by key finds every node of this type whatever [p]
 * holds.
 */
class k0_2(@JvmField var p: Boolean) : Modifier.Node(), TraversableNode {

    @JvmField
    val o: a_2 = q

    override val traverseKey: Any
        get() = o

    /** Key type shared by every instance. */
    class a_2

    companion object {
        @JvmField
        val q = a_2()
    }
}
