/*
 * Contract for measuring under given constraints, producing a j0_2.
 */
package androidx.compose.foundation.lazy.grid

interface k0_2 {
    fun a(
        measureScope: androidx.compose.foundation.lazy.layout.m0_2,
        constraints: Long,
    ): j0_2
}
