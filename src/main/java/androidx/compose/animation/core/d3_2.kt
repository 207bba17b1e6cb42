package androidx.compose.animation.core

/**
 * linkedMapOf keeps the listed insertion order when iterated.
 */
object d3_2 {
    // Visibility threshold for each converter.
    @JvmField
    val a: Any = linkedMapOf(
        q2_2.b to 1.0f,
        q2_2.h to 1.0f,
        q2_2.g to 1.0f,
        q2_2.a to 0.01f,
        q2_2.i to 0.5f,
        q2_2.e to 0.5f,
        q2_2.f to 0.5f,
        q2_2.c to 0.1f,
        q2_2.d to 0.1f,
    )
}
