package androidx.compose.foundation.lazy.grid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

// Item slot that forwards the item scope and the composer to the wrapped content.
class l_2(
    @JvmField val content: ComposableLambda
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, index: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as LazyGridItemScope
        val composer = composerArg as Composer
        // changedArg must be a Number. The cast throws otherwise.
        var changed = (changedArg as Number).toInt()
        // The bits in 6 are filled in only when the caller left them clear: 4 if
        // composer.changed(itemScope) is true, else 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 0x83) != 130 || !composer.skipping) {
            // Only the bits in 0xe are forwarded to the wrapped content.
            content.invoke(itemScope, composer, changed and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
