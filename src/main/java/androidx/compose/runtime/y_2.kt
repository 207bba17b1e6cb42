/*
 * Wraps a coroutine scope; b does nothing, while e and f both either call a() on an m2 scope or
 * cancel the scope with LeftCompositionCancellationException.
 */
package androidx.compose.runtime

class y_2(@JvmField val a: kotlinx.coroutines.CoroutineScope) : k2_2 {

    override fun b() {}

    override fun e() {
        val scope = a
        if (scope is m2) {
            scope.a()
            return
        }
        kotlinx.coroutines.c0_2.b(scope, LeftCompositionCancellationException())
    }

    override fun f() {
        val scope = a
        if (scope is m2) {
            scope.a()
            return
        }
        kotlinx.coroutines.c0_2.b(scope, LeftCompositionCancellationException())
    }
}
