/*
 * Delegating node whose only state is a nullable node reference, q.
 */
package androidx.compose.foundation

class v0_2 : androidx.compose.ui.node.DelegatingNode() {
    @JvmField
    var q: androidx.compose.ui.node.DelegatableNode? = null
}
