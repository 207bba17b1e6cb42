/*
 * Emits one layout node per composition, unless the composer reports nothing changed, in which
 * case the group is skipped. It first remembers a positioning callback bound to `b`, then opens
 * the node with a box measure policy, local values, a composite key hash and the materialized
 * modifier. Inside the node it runs content `c`, then `d.b(e)`. Finally `q()` closes the node.
 */
package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.i3
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.layout.p_2
import androidx.compose.ui.layout.q0_2
import androidx.compose.ui.node.ComposeUiNode
import boxlayout.BoxMeasurePolicies
// Lays out the content in a box that records its coordinates, then shows the provider's menu.
class b0_2(
    @JvmField val a: androidx.compose.ui.Modifier,
    @JvmField val b: MutableState<p_2>,
    @JvmField val c: ComposableLambdaImpl,
    @JvmField val d: androidx.compose.foundation.text.contextmenu.provider.c_2,
    @JvmField val e: () -> p_2,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        // `o` receives the low bit of `changed` and whether its low two bits differ from 2. When
        // it returns false, `B()` skips the whole body.
        if (composer.o(changed and 1, (changed and 3) != 2)) {
            // Remembered callback that stores the box's coordinates in the state.
            var onPositioned = composer.v()
            // `Empty` means nothing is remembered yet. The callback is created once and stored
            // with `p`, so recompositions reuse the same instance.
            if (onPositioned === androidx.compose.runtime.Composer.Empty) {
                onPositioned = androidx.compose.foundation.l_2(b, 4)
                composer.p(onPositioned)
            }
            val modifier = q0_2.a(a, onPositioned as (p_2) -> Unit)
            val measurePolicy = BoxMeasurePolicies.measurePolicy(androidx.compose.ui.c_2.a_2.a, true)
            val keyHash = composer.k()
            // Folds the 64-bit key into 32 bits by xoring its high half into its low half.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.m()
            val materialized = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            // Emitting a node requires an applier, so a null `j()` ends in a throw.
            if (composer.j() == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.A()
            // While inserting, `f()` is true and a new node is created with the factory. Otherwise
            // `n()` reuses the existing node.
            if (composer.f()) {
                composer.C(factory)
            } else {
                composer.n()
            }
            i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
            i3.a(composer, ComposeUiNode.Companion.e, localMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            // The hash is written on insertion, or when the stored value differs from the current
            // one.
            if (composer.f() || composer.v() != compositeKeyHash) {
                androidx.compose.animation.g_2.D(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            i3.a(composer, ComposeUiNode.Companion.d, materialized)
            // Content is emitted before `d.b` and both stay inside the node, since `q()` closes it
            // only afterwards.
            c.invoke(composer, 0)
            d.b(e, composer, 6)
            composer.q()
        } else {
            composer.B()
        }
        return Unit
    }
}
