/*
 * Composable content. It is skipped through composer.B when the changed flags allow. When a
 * differs from the constant checked below, it emits a layout node sized from a that holds g_2.b
 * with no modifier. Otherwise it calls g_2.b directly with modifier b.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.invalidApplier
/**
 * محتوای کامپوزبل؛ اگر مقدار a مشخص باشد، محتوا داخل یک گره‌ی چیدمان با اصلاح‌گر وابسته به آن رسم می‌شود.
 */
class c_2(
    @JvmField val a: Long,
    @JvmField val b: androidx.compose.ui.Modifier
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = (p2 as Number).toInt()
        // Bit 1 and the low two bits of changed decide whether this runs or skips.
        if (composer.o(changed and 1, (changed and 3) != 2)) {
            val size = a
            // مقدار نامشخص
            if (size != 9205357640488583168L) {
                composer.K(-1244013944)
                val width = r1.i_2.b(size)
                val height = r1.i_2.a(size)
                val modifier = androidx.compose.foundation.layout.s_2.h(b, width, height, 0.0f, 0.0f, 12)
                val measurePolicy = x.g_2.d(androidx.compose.ui.c_2.a_2.b, false)
                val keyHash = composer.k()
                // The 64-bit hash is folded to an Int as high xor low bits. For example,
                // 0x0000000100000002 becomes 1 xor 2 = 3.
                val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.m()
                val materialized = androidx.compose.ui.ComposedModifiers.c(composer, modifier)
                val factory: () -> ComposeUiNode = ComposeUiNode.Companion.b
                // With no applier, invalidApplier runs and the code then throws.
                if (composer.j() == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.A()
                // A new node is created through C with the factory when composer.f() is true;
                // otherwise the existing node is reused through n.
                if (composer.f()) {
                    composer.C(factory)
                } else {
                    composer.n()
                }
                androidx.compose.runtime.i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
                androidx.compose.runtime.i3.a(composer, ComposeUiNode.Companion.e, localMap)
                val setKeyHash: (ComposeUiNode, Int) -> Unit = ComposeUiNode.Companion.g
                // The hash is written only for a new node or when the stored value differs, which
                // avoids redundant updates.
                if (composer.f() || composer.v() != compositeKeyHash) {
                    androidx.compose.animation.g_2.D(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                androidx.compose.runtime.i3.a(composer, ComposeUiNode.Companion.d, materialized)
                g_2.b(0, 1, composer, null)
                // q balances the earlier A and E balances K, so the two must stay in this order.
                composer.q()
                composer.E()
            } else {
                composer.K(-1243644858)
                g_2.b(0, 0, composer, b)
                composer.E()
            }
        } else {
            composer.B()
        }
        return Unit
    }
}
