package androidx.compose.foundation.lazy.layout

/**
 * Does nothing on either call, and the shared instance a can be reused everywhere.
 */
class g_2 : u0_2.b_2 {
    override fun b() {}

    override fun cancel() {}

    companion object {
        @JvmField
        val a = g_2()
    }
}
