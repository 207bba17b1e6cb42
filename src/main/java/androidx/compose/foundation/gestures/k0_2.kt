package androidx.compose.foundation.gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/**
 * All instances share the key sharedKey, so a traversal by key finds every node of this type whatever [enabled]
 * holds.
 */
class k0_2(@JvmField var enabled: Boolean) : Modifier.Node(), TraversableNode {

    @JvmField
    val key: a_2 = sharedKey

    override val traverseKey: Any
        get() = key

    /** Key type shared by every instance. */
    class a_2

    companion object {
        @JvmField
        val sharedKey = a_2()
    }
}
